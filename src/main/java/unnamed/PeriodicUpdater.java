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
            // The char 0x2710 is 10000, a 10 second pause; caught exceptions keep the loop running
            // forever.
            Thread.sleep('\u2710');
         } catch (Exception e) {
            ;
         }
      }
   }
}
