/*
 * Plays an Animation on a SurfaceView from a background thread: each loop locks the canvas, draws
 * the background and the next frame, posts it, then sleeps mMoveDelay milliseconds. Clearing the
 * volatile running flag ends the loop, and stopanim waits for the thread. Past the last frame it
 * either wraps to frame 0 when repeating or calls the stop listener.
 */
package com.fenrano.animator.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class PlayView extends SurfaceView
        implements Runnable
{
    /*
     * This class represents the playing view, this contains all functions and methods used to play
     * the animation file. PlayView draws on the canvas using a separate thread.
     */

    OnStopListener listener;
    Thread thread = null;
    public volatile boolean running = false;
    boolean mRepeat = false;
    Animation anim = null;
    int FrameNo = -1;
    /**
     * Milliseconds between frames; 600 until a positive FPS is given.
     */
    long mMoveDelay = 600;
    SurfaceHolder surfaceHolder;
    /**
     * Set from any thread by restart and consumed by the render thread at its next frame.
     */
    volatile boolean restart=false;

    public PlayView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.surfaceHolder = getHolder();
    }

    public PlayView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.surfaceHolder = getHolder();

    }

    public void addAnimationAndPlay(Animation anim, int FPS, boolean Repeat)
    {
        this.anim = anim;
        if (FPS > 0)
        {
            // Integer division, so 24 FPS gives 41 ms and more than 1000 FPS gives 0.
            mMoveDelay = 1000 / FPS;
        }
        FrameNo = 0;
        mRepeat = Repeat;
        // With a null animation or an FPS of zero or less, no thread starts and running is left
        // unchanged.
        if (anim != null && FPS > 0)
        {
            running = true;
            thread = new Thread(this);
            thread.start();
        }
    }

    public void stopanim()
    {
        if (running)
        {
            running = false;
            boolean retry = true;
            // join is retried until it completes, so an interrupt cannot make this return while
            // the thread still runs.
            while (retry)
            {
                try
                {
                    thread.join();
                    retry = false;
                }
                catch (InterruptedException e)
                {
                }
            }
        }
    }

    public void previewFrame(final Frame frame)
    {

        if (surfaceHolder.getSurface().isValid())
        {
            Canvas canvas = surfaceHolder.lockCanvas();
            if (canvas != null)
            {
                // Marks every figure of the passed frame as playing, changing the caller's frame.
                frame.setPlaying();
                frame.draw(canvas);
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
        else
        {

            invalidate();
            // No surface yet: try again after a frame's delay rather than at once.
            postDelayed(new Runnable()
            {
                public void run()
                {
                    previewFrame(frame);
                }
            }, mMoveDelay);
        }
    }

    @Override
    public void run()
    {
        // An empty animation ends the thread at once, although running stays true.
        while (running && anim.getAnimationLength() != 0)
        {

            if (surfaceHolder.getSurface().isValid())
            {
                Canvas canvas = surfaceHolder.lockCanvas();
                if (canvas != null)
                {
                    drawFrame(canvas);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }

            // Sleep is retried after an interrupt, so only running stops playback.
            boolean notslept = true;
            while (notslept)
            {
                try
                {
                    Thread.sleep(mMoveDelay);
                    notslept = false;
                }
                catch (InterruptedException e)
                {

                }
            }
        }
    }

    private boolean containsFrame(int FrameNo)
    {

        // Same as FrameNo < length.
        return FrameNo <= anim.getAnimationLength() - 1;

    }

    private void drawFrame(Canvas canvas)
    {

    	// Consuming the flag here keeps the reset on the render thread, between frames.
    	if(restart)
    	{
    		restart=false;
    	FrameNo=0;
    	}
        anim.getBackground().drawBackground(canvas);

        if (containsFrame(FrameNo))
        {
            Frame frame = anim.retrieveFrame(FrameNo);
            frame.setPlaying();
            frame.draw(canvas);
            FrameNo++;
        }
        else if (mRepeat)
        {
            FrameNo = 0;
            // The recursive call draws frame 0 on the same canvas; run only calls this with at
            // least one frame, so the recursion goes one level deep.
            drawFrame(canvas);
        }
        else
        {
            // Runs on the playback thread, and again on each later tick until running is cleared.
            if (listener != null)
                listener.onStop(this);
        }
    }

    public void setOnStopListener(OnStopListener sl)
    {
        listener = sl;
    }

    public interface OnStopListener
    {
        public void onStop(PlayView pv);

    }

	public void restart() {
		restart=true;
	}

    /**
     * Resumes from the current FrameNo, since only addAnimationAndPlay and restart reset it.
     */
    public void togglePlay()
    {
        if (running)
        {
            stopanim();
        }
        else
        {
            running = true;
            thread = new Thread(this);
            thread.start();
        }

    }

}
