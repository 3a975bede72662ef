/*
 * MIDlet entry point. Building the field creates the game canvas, which starts its own loop, and
 * startApp shows that canvas.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet
{
    public Display display=Display.getDisplay(this);
    public MyCanvas myCanvas=new MyCanvas(true);

    public void startApp()
    {
        display.setCurrent(myCanvas);
    }

    public void pauseApp()
    {
    }

    public void destroyApp(boolean unconditional)
    {
    }
}
