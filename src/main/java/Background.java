import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Background
{
    private Sprite sprite1;
    private Sprite sprite2;
    
    public Background()
    {
        try
        {
            sprite1=new Sprite(Image.createImage("/background.png"));
            sprite2=new Sprite(Image.createImage("/background.png"));
            sprite1.setPosition(0,-sprite1.getHeight());
            sprite2.setPosition(0,0);
        }
        catch (Exception e) {}
    }
    
    //Функция создает эффект бесконечного бегущего фона
    //Берется 2 спрайта, движение происходит так, что 1 спрайт закрывает другой
    public void update()
    {
        // Each copy jumps back above the screen once it has fully left the bottom. With a
        // 300-pixel image, a copy goes to -300 once its y reaches 300.
        if (sprite1.getY()>=sprite1.getHeight()) sprite1.setPosition(0,-sprite1.getHeight());
        if (sprite2.getY()>=sprite2.getHeight()) sprite2.setPosition(0,-sprite2.getHeight());
        // Both copies move one pixel per tick, so the 300-pixel gap between them stays fixed and
        // there is no seam.
        sprite1.move(0,1);
        sprite2.move(0,1);
    }
    
    //Процедура отображения спрайтов
    public void paint(Graphics g)
    {
        sprite1.paint(g);
        sprite2.paint(g);
    }
}
