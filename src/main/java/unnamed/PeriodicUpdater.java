package unnamed;

final class PeriodicUpdater implements Runnable {
   private final GameView gameView;

   PeriodicUpdater(GameView gameView) {
      this.gameView = gameView;
   }

   public final void run() {
      while(true) {
         try {
            this.gameView.refresh();
            // A 10 second pause; caught exceptions keep the loop running forever.
            Thread.sleep(10000);
         } catch (Exception e) {
            ;
         }
      }
   }
}
