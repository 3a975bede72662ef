/*
 * A sprite that falls by its own speed each tick and returns to its starting height after passing
 * the bottom of the canvas; destroy only hides it.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Asteroid extends Sprite
{
    private int y;
    private int speed;

    public Asteroid(Image image, int x, int y, int widthCell, int heightCell, int speed)
    {
        super(image,widthCell,heightCell);
        setPosition(x,y);
        this.y=y;
        this.speed=speed;
    }

    //Процедура движения астеройда
    public void nextMove()
    {
         // Once y reaches the canvas height, the asteroid returns to the y it was built with,
         // keeping its x.
         if(getY()<MyCanvas.link.getHeight()) move(0,speed);
         else setPosition(getX(),y);
         nextFrame();      
    }

    //Процедура уничтожения астеройда
    public void destroy()
    {
        setVisible(false);
    }
}
