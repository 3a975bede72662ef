/*
 * Holds the player ship, its rocket, an explosion sprite and the counters, and acts on the
 * asteroids reached through MyCanvas.link. The rocket rides beside the ship until fire sets
 * startRocket. updateRocket then lifts it 8 pixels per tick and checks pixel collisions. On a hit
 * it hides that asteroid, plays a preloaded sound, counts the hit and adds score. When no
 * asteroids remain, it shortens delayGame and asks the canvas for a new game. updateExplosion
 * steps the explosion frames, and paint draws the sprites with the counters.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class Ship
{
    private Sprite spriteShip;
    private Sprite spriteRocket;
    private Sprite explosion;
    private boolean startRocket;
    private boolean startExplosion;
    private Player soundExplosion;
    private int remainingAsteroids; //Кол-во оставшихся астеройдов
    private int scores; //Очки

    public Ship(int asteroids)
    {
        try
        {
            remainingAsteroids=asteroids;
            scores=0;
            spriteShip=new Sprite(Image.createImage("/ship.png"));
            spriteRocket=new Sprite(Image.createImage("/rocket.png"));
            explosion=new Sprite(Image.createImage("/explosion.png"),50,50);
            spriteShip.setPosition(20,MyCanvas.link.getHeight()- spriteShip.getHeight()); //Установка спрайта корабля
            spriteRocket.setPosition(40,MyCanvas.link.getHeight()-spriteRocket.getHeight()); //Установка спрайта ракеты
            // Parks the explosion off screen while no explosion is running.
            explosion.setPosition(-100,-100);
            startRocket=false; //Флаг, запущена ли ракета
            startExplosion=false; //Флаг, запущен ли взрыв
            // The player is realized and prefetched once, so start() on a hit does not have to
            // load the sound first.
            soundExplosion=Manager.createPlayer(getClass().getResourceAsStream("/explosion.mp3"),"audio/mpeg");
            soundExplosion.realize();
            soundExplosion.prefetch();
        }
        catch (Exception e) {}
    }

    //Управление влево
    public void moveLeft()
    {
        if (spriteShip.getX()>0)
        {
            spriteShip.move(-8,0);
            // An unfired rocket moves with the ship to keep its offset. A fired rocket keeps its
            // column.
            if (startRocket==false) spriteRocket.move(-8,0);
        }
    }

    //Управление вправо
    public void moveRight()
    {
        if (spriteShip.getX()<MyCanvas.link.getWidth()-spriteShip.getWidth())
        {
            spriteShip.move(8,0);
            if(startRocket==false) spriteRocket.move(8,0);
        }
    }

    //Запуск ракеты
    public void fire()
    {
        if (startRocket==false) startRocket=true;
    }
    
    //Обновление положения ракеты и проверка попаданий в астеройды
    public void updateRocket()
    {
        if (startRocket == true && spriteRocket.getY()>0) spriteRocket.move(0,-8);
        // A rocket that reaches the top edge is disarmed and returned beside the ship.
        if (startRocket==true && spriteRocket.getY()<=0)
        {
            startRocket=false;
            spriteRocket.setPosition(spriteShip.getX()+20,MyCanvas.link.getHeight()-spriteRocket.getHeight()); //Установка координат на спрайт
        }
        for(int i=0; i<MyCanvas.link.asteroid.length;i++)
        {
            // The startRocket test keeps a resting rocket from scoring. Because a hit clears that
            // flag, one shot can destroy at most one asteroid.
            if (spriteRocket.collidesWith(MyCanvas.link.asteroid[i],true) && startRocket==true)

            {
                try
                {
                    soundExplosion.start();
                }
                catch (Exception e) {}
                startRocket=false;
                startExplosion=true;
                explosion.setPosition(MyCanvas.link.asteroid[i].getX(),MyCanvas.link.asteroid[i].getY());
                explosion.setFrame(0);
                MyCanvas.link.asteroid[i].destroy();
                // A destroyed asteroid is only made invisible, and MIDP Sprite collisions ignore
                // invisible sprites, so the same asteroid cannot be counted twice.
                remainingAsteroids--;
                scores+=100;
                spriteRocket.setPosition(spriteShip.getX()+20,MyCanvas.link.getHeight()-spriteRocket.getHeight());
            }
        }
        if (remainingAsteroids==0)
        {
            // Every cleared wave cuts 20 ms from the frame delay: 80, 60, 40, then 20, where it
            // stays, so the loop always pauses.
            if (MyCanvas.link.delayGame>20) MyCanvas.link.delayGame=MyCanvas.link.delayGame-20;
            MyCanvas.link.newGame();
        }
    }
    
    //Обновление Взрыва
    public void updateExplosion()
    {
        // Each tick advances one frame from frame 0. When frame 3 is reached, the next check moves
        // the explosion off screen in the same call, so frame 3 is never drawn.
        if (startExplosion==true && explosion.getFrame()<3) explosion.nextFrame();
        if (startExplosion==true && explosion.getFrame()==3)
        {
            startExplosion=false;
            explosion.setPosition(-100,-100);
        }
    }
    
    //Функция отображения изображений и строковых переменных на экране
    public void paint(Graphics g)
    {
        spriteShip.paint(g);
        spriteRocket.paint(g);
        explosion.paint(g);
        g.setColor(190,0,0);
        g.drawString("Оставшиеся астероиды="+remainingAsteroids,0,0,Graphics.TOP|Graphics.LEFT);
        g.drawString("Очки="+scores,0,15,Graphics.TOP|Graphics.LEFT);
        g.drawString("Скорость="+MyCanvas.link.delayGame,0,30,Graphics.TOP|Graphics.LEFT);
    }
}
