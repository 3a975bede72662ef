/*
 * The game screen. It holds the asteroids, the ship and the background, and drives them from one
 * thread started in the constructor. Each loop pass draws a frame, reads the keys, advances the
 * background, asteroids, rocket and explosion, then sleeps delayGame milliseconds. The static link
 * lets Ship and Asteroid reach the canvas size, the asteroid array and delayGame.
 * Ship.updateRocket calls newGame, which replaces the array, ship and background but keeps
 * delayGame, so speed carries over between waves.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class MyCanvas extends GameCanvas implements Runnable
{
    public static MyCanvas link;
    public Asteroid[] asteroid;
    private Ship ship;
    private Background background;
    private Graphics g;
    private Thread thread;
    public int delayGame; //Задержка между перерисовками изображения

    public MyCanvas(boolean suppressKeyEvents)
    {
        super(suppressKeyEvents);
        // link must be set before the Ship is built, because the Ship constructor reads
        // MyCanvas.link.getHeight().
        link=this;
        try
        {
            asteroid=new Asteroid[4];
            asteroid[0]=new Asteroid(Image.createImage("/asteroid.png"),0,-600,50,50,3);
            asteroid[1]=new Asteroid(Image.createImage("/asteroid.png"),100,-500,50,50,2);
            asteroid[2]=new Asteroid(Image.createImage("/asteroid.png"),90,-400,50,50,2);
            asteroid[3]=new Asteroid(Image.createImage("/asteroid.png"),40,-250,50,50,2);
            ship=new Ship(asteroid.length);
            background=new Background();
        }
        catch (Exception e) {}
        g=getGraphics();
        this.delayGame=100;
        thread=new Thread(this);
        // The loop starts as soon as the canvas is constructed, before it is made current.
        thread.start();
    }
    
    //Создание новой игры
    public void newGame()
    {
        try
        {
            asteroid=new Asteroid[4];
            asteroid[0]=new Asteroid(Image.createImage("/asteroid.png"),0,-600,50,50,3);
            asteroid[1]=new Asteroid(Image.createImage("/asteroid.png"),100,-500,50,50,2);
            asteroid[2]=new Asteroid(Image.createImage("/asteroid.png"),90,-400,50,50,2);
            asteroid[3]=new Asteroid(Image.createImage("/asteroid.png"),40,-250,50,50,2);
            ship=new Ship(asteroid.length);
            background=new Background();
        }
        catch (Exception e) {}
        g=getGraphics();
    }

    public void run()
    {
        while (true)
        {
            draw(g);
            checkKeys();
            background.update(); //Обновление фонового изображения
            for(int i=0;i<asteroid.length;i++) asteroid[i].nextMove(); //Обновление положения астеройдов
            ship.updateRocket(); //Обновление положения ракеты
            ship.updateExplosion(); //Обновление взрыва
            try
            {
                thread.sleep(delayGame);
            }
            catch(Exception e){}
        }
    }
    
    //Процедура отображения фона, астеройдов и корабля на экране
    public void draw(Graphics g)
    {
        background.paint(g);
        for(int i=0;i<asteroid.length;i++) asteroid[i].paint(g);
        ship.paint(g);
        flushGraphics();
    }

    //Проверка какая клавиша нажата
    public void checkKeys()
    {
        // getKeyStates returns a bitmask of held keys, and each case matches one key alone. If
        // LEFT and FIRE are held together, the value matches no case and nothing happens.
        switch(getKeyStates())
        {
            case GameCanvas.LEFT_PRESSED: ship.moveLeft(); break;
            case GameCanvas.RIGHT_PRESSED: ship.moveRight(); break;
            case GameCanvas.FIRE_PRESSED:ship.fire(); break;
        }
    }
}
