import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import org.junit.BeforeClass;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the real MIDlet once per test class in headless MicroEmulator and drives it through the host's key path. */
public abstract class GameHarness
{
    static MyCanvas canvas;

    @BeforeClass
    public static void startMidlet() throws Exception
    {
        Headless.main(new String[]{"--usesystemclassloader", "Main"});
        // Polls until the MIDlet has published its canvas and made it current, so no test drives a
        // canvas that is not yet shown.
        await(() -> MyCanvas.link != null && display().getCurrent() == MyCanvas.link);
        canvas = MyCanvas.link;
    }

    static DisplayAccess display()
    {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static void press(int gameAction)
    {
        // Key codes come from the canvas's own mapping, so a game action arrives as the host would
        // send it.
        display().keyPressed(canvas.getKeyCode(gameAction));
    }

    static void release(int gameAction)
    {
        display().keyReleased(canvas.getKeyCode(gameAction));
    }

    static void await(BooleanSupplier condition) throws InterruptedException
    {
        // A ten second deadline; fail throws, which ends the loop on timeout.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean())
        {
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(2);
        }
    }

    /** Waits until the loop has moved an asteroid n times. */
    static void awaitTicks(int n) throws InterruptedException
    {
        for (int i = 0; i < n; i++)
        {
            // A tick is counted as any change in asteroid 0's Y, so asteroid 0 must keep moving or
            // this times out.
            int y = canvas.asteroid[0].getY();
            await(() -> canvas.asteroid[0].getY() != y);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name)
    {
        try
        {
            // Only fields declared on the runtime class itself are found, not inherited ones.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        }
        catch (ReflectiveOperationException e)
        {
            // A misspelled field name fails the test instead of forcing checked exceptions on
            // callers.
            throw new AssertionError(e);
        }
    }

    static Ship ship()
    {
        return field(canvas, "ship");
    }

    static Sprite sprite(String name)
    {
        return field(ship(), name);
    }

    /** Moves every asteroid but the target out of the rocket's column, puts the target just above the resting rocket, and fires. */
    static void fireAt(Asteroid target) throws InterruptedException
    {
        Sprite rocket = sprite("spriteRocket");
        // X 300 moves every asteroid out of the rocket's column while keeping its height.
        for (Asteroid a : canvas.asteroid) a.setPosition(300, a.getY());
        // The target ends up 20 px left of the rocket and 80 px above it.
        target.setPosition(rocket.getX() - 20, rocket.getY() - 80);
        press(GameCanvas.FIRE);
        release(GameCanvas.FIRE);
    }
}
