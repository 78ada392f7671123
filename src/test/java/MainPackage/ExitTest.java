/*
 * Checks that the right soft key on the menu, and after a second start a release at the bottom
 * right corner during play, each end the MIDlet.
 */
package MainPackage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Exit ends the MIDlet; each start is a new one.
 */
public class ExitTest {
	@Test
	public void rightSoftKeyOrCloseCornerEndsTheMidlet() throws Exception {
		Phone.start();
		assertNotNull(MIDletBridge.getMIDletContext(Phone.midlet));
		Phone.press(-7);
		assertTrue(Phone.waitFor(() -> MIDletBridge.getMIDletContext(Phone.midlet) == null));
		Phone.start();
		Phone.press(-5);
		Phone.lift(235, 315);
		assertTrue(Phone.waitFor(() -> MIDletBridge.getMIDletContext(Phone.midlet) == null));
	}
}
