package unnamed;

import multime.MultiME;

/**
 * Manages an animation thread, which animates the fill and the blink
 * of a canvas.
 */
final public class AnimationThread extends Thread
{
  static
  {
    MultiME.classLoaded("ae");
  }

  private int delay;
  private int countdown;
  private int remaining;
  private boolean active;
  private BaseCanvas target;
  private static AnimationThread instance;

  /**
   * Creates a new animation thread instance. The thread is started by
   * this constructor.
   */

  private AnimationThread()
  {
    // The single instance starts ticking as soon as schedule creates it.
    start();
  }

  /**
   * Schedules an animation on the specified target. In display mode 7
   * no animation is run and the target is only reset. A negative fill
   * limit resets the fill of the target without animating it.
   *
   * @param delay the fill limit of the animation
   * @param target the canvas to be animated
   */

  public static void schedule(int delay, BaseCanvas target)
  {
    if (AppConfig.getInstance().displayMode == 7)
    {
            // Display mode 7 leaves blink on and never creates the thread.
            target.blinkOn= true;
            target.fillProgress = 0;
        return;
    }

    if (AnimationThread.instance == null)
    {
      AnimationThread.instance = new AnimationThread();
    }

    // The thread is already created even for a negative limit.
    if (delay < 0)
    {
      target.fillProgress = 0;
      return;
    }

    // The lock keeps run from ticking against a half-updated target.
    synchronized (AnimationThread.instance)
    {
      target.fillProgress = 0;
      AnimationThread.instance.delay = delay;
      // A zero limit skips the fill and goes straight to blinking.
      AnimationThread.instance.active = (delay > 0);
      AnimationThread.instance.target = target;
      AnimationThread.instance.remaining = 8;
      // Four idle ticks, about one second at 250 ms, pass before the animation advances.
      AnimationThread.instance.countdown = 4;
    }
  }

  /**
   * Runs the animation thread. The thread executes every 250
   * milliseconds.
   */

  public final void run()
  {
    for (;;)
    {
      try
      {
        sleep(250);
      }
      catch (Exception e)
      {
        // Any interrupt ends the thread, and clearing instance lets the next schedule start a new
        // one; an instance started after the interrupt is kept.
        if (instance == this)
        {
          instance = null;
        }
        return;
      }

      synchronized (this)
      {
        if (this.countdown == 0)
        {
          // The || skips tickBlink while the fill is running, so blinking only starts after the
          // fill ends.
          if (tickFill() || tickBlink())
          {
            try
            {
              target.refresh();
            }
            catch (Exception e)
            {
              instance = null;
              return;
            }
          }
        }
        else
        {
          this.countdown--;
        }

        // Outside repaint requests are served on every tick, even during the countdown.
        if (BaseCanvas.repaintRequested)
        {
          BaseCanvas.repaintRequested = false;

          try
          {
            target.refresh();
          }
          catch (Exception e)
          {
            instance = null;
            return;
          }
        }
      }
    }
  }

  /**
   * Advances the fill of the target by one step. Once the fill limit
   * is reached, the fill is reset and the animation stops.
   *
   * @return true if a repaint should be performed, otherwise false
   */

  private boolean tickFill()
  {
    synchronized (this)
    {
      if (active && target != null && delay >= 0)
      {
        // For example, limit 30 steps the fill through 14, 28 and 42, then resets it to 0 on the
        // next tick.
        if (target.fillProgress >= delay)
        {
          // A delay of -1 with active false makes later ticks fall through to tickBlink.
          delay = -1;
          target.fillProgress = 0;
          active = false;
        }
        else
        {
          target.fillProgress += 14;
        }

        return true;
      }

      return false;
    }
  }

  /**
   * Advances the blink animation of the target while steps remain.
   *
   * @return true if a repaint should be performed, else false
   */

  private boolean tickBlink()
  {
    synchronized (this)
    {
      if (target != null && remaining >= 0)
      {
        remaining--;
        // Starting from 8, blink is on while remaining counts down from 7 to 1 and off at 0 and
        // -1; after that this returns false.
        target.blinkOn=remaining < 8 && remaining > 0;
        return true;
      }

      return false;
    }
  }

public static void staticClinitSuperClone()
{
MultiME.classLoaded("ae");
}

public static void staticSuperCleaningRoutine()
{
// The running thread ends too, so the next schedule starts the only one.
if (instance != null)
{
instance.interrupt();
}
instance = null;
}
}
