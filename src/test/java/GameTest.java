/*
 * Drives the running game with host key events and checks, by polling sprite positions and the
 * ship's private fields, that asteroids move and wrap, that steering moves ship and resting rocket
 * in fixed steps, and that a shot scores a visible asteroid once.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class GameTest extends GameHarness
{
    @Test
    public void startShowsCanvasAndLoopMovesAsteroids() throws Exception
    {
        Asteroid a = canvas.asteroid[3];
        int y = a.getY();
        await(() -> a.getY() > y);
        a.setPosition(a.getX(), canvas.getHeight());
        // An asteroid at the bottom edge is moved back to y -250 by the loop.
        await(() -> a.getY() == -250);

        // A second startApp, as on resume, must leave the same canvas current.
        MIDletBridge.getMIDletAccess().startApp();
        assertSame(canvas, display().getCurrent());
    }

    @Test
    public void steerMovesShipAndRestingRocketInSteps() throws Exception
    {
        Sprite ship = sprite("spriteShip");
        Sprite rocket = sprite("spriteRocket");
        int x = ship.getX();
        int gap = rocket.getX() - x;
        press(GameCanvas.RIGHT);
        release(GameCanvas.RIGHT);
        await(() -> ship.getX() != x);
        // One tap is one 8-pixel step, and the rocket keeps its offset from the ship.
        assertEquals(x + 8, ship.getX());
        assertEquals(gap, rocket.getX() - ship.getX());

        press(GameCanvas.LEFT);
        release(GameCanvas.LEFT);
        await(() -> ship.getX() == x);

        press(GameCanvas.LEFT);
        await(() -> ship.getX() <= 0);
        int edge = ship.getX();
        // Three more asteroid moves while LEFT is held show the ship stops at the edge; edge > -8
        // means it overshot by less than one step.
        awaitTicks(3);
        release(GameCanvas.LEFT);
        assertEquals(edge, ship.getX());
        assertTrue(edge > -8);
        assertEquals(gap, rocket.getX() - ship.getX());
    }

    @Test
    public void fireHitsAsteroidInPathOnlyOnce() throws Exception
    {
        Sprite ship = sprite("spriteShip");
        Sprite rocket = sprite("spriteRocket");
        Sprite explosion = sprite("explosion");
        int restY = rocket.getY();
        Asteroid target = canvas.asteroid[1];
        fireAt(target);
        // A hit hides the asteroid, adds 100 points and lowers the remaining count.
        await(() -> !target.isVisible() && (int) field(ship(), "scores") == 100);
        assertEquals(3, (int) field(ship(), "remainingAsteroids"));
        assertEquals(target.getX(), explosion.getX());
        assertTrue(target.getY() - explosion.getY() < 10);
        await(() -> explosion.getX() == -100 && explosion.getY() == -100);
        assertEquals(ship.getX() + 20, rocket.getX());
        assertEquals(restY, rocket.getY());

        // The hidden asteroid stays in the path: the rocket flies through it to the top and comes back.
        fireAt(target);
        // Reaching y 8 or less with startRocket still set proves the hidden asteroid did not stop
        // the shot.
        await(() -> (boolean) field(ship(), "startRocket") && rocket.getY() <= 8);
        await(() -> !(boolean) field(ship(), "startRocket"));
        assertEquals(ship.getX() + 20, rocket.getX());
        assertEquals(restY, rocket.getY());
        assertEquals(100, (int) field(ship(), "scores"));
        assertEquals(3, (int) field(ship(), "remainingAsteroids"));
    }
}
