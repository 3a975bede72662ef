/*
 * Clears six waves in a row by shooting every asteroid, and checks that each new wave is four
 * visible asteroids, that the loop delay drops by 20 per wave down to 20, and that one
 * MyCanvas.run thread stays alive.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class WaveTest extends GameHarness
{
    @Test
    public void clearedWaveStartsNewWaveOnSameLoop() throws Exception
    {
        for (int delay : new int[]{80, 60, 40, 20, 20, 20})
        {
            Asteroid[] wave = canvas.asteroid;
            for (Asteroid a : wave)
            {
                fireAt(a);
                await(() -> !a.isVisible());
            }
            await(() -> canvas.asteroid != wave && canvas.asteroid[3] != null);
            awaitTicks(2);
            assertEquals(delay, canvas.delayGame);
            assertEquals(4, canvas.asteroid.length);
            for (Asteroid a : canvas.asteroid) assertTrue(a.isVisible());
            // Exactly one run frame across all threads shows the new wave reuses the same loop
            // thread.
            assertEquals(1, Thread.getAllStackTraces().values().stream().filter(stack ->
                    Arrays.stream(stack).anyMatch(f -> f.getClassName().equals("MyCanvas") && f.getMethodName().equals("run"))).count());
        }
    }
}
