/*
 * Holds an ordered list of frames, a file name and a Background, and serializes them by hand after
 * a version number. Frames are indexed from zero. reAssignAll calls each frame's reassignAll and
 * then pushes the point and stroke sizes stored in the default SharedPreferences into every frame.
 */
package com.fenrano.animator.animation;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenrano.stickfigurelibrary.R;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class Animation implements Serializable
{
    /*
     * This class represents an animation which contains: a name, a background and all its frames.
     */
    private static final int VERSION = 1;
    private static final long serialVersionUID = -1252491111333238473L;
    private ArrayList<Frame> frames;
    private String filename;
    private Background background;

    public Animation()
    {
        frames = new ArrayList<Frame>();
        setBackground(new Background());
    }

    /**
     * Inserts at FrameNumber and shifts later frames up by one; an index equal to the current
     * length appends, and anything outside 0..length throws IndexOutOfBoundsException.
     */
    public void addFrame(Frame frame, int FrameNumber)
    {
        frames.add(FrameNumber, frame);
    }

    public void addFrame(Frame frame)
    {
        frames.add(frame);
    }

    public void setFrame(Frame frame, int FrameNumber)
    {
        frames.set(FrameNumber, frame);
    }

    public void removeFrame(int FrameNumber)
    {
        frames.remove(FrameNumber);
    }

    public void setFilename(String filenames)
    {
        filename = filenames;
    }

    public int getAnimationLength()
    {
        return frames.size();
    }

    public String getFilename()
    {
        return filename;
    }

    public Frame retrieveFrame(int FrameNumber)
    {
        // Returns null for an index at or past the end, but a negative index still throws from
        // ArrayList.get.
        return FrameNumber >= frames.size() ? null : frames.get(FrameNumber);
    }

    public ArrayList<Frame> getFrames()
    {
        return frames;
    }

    public void reAssignAll(Context context)
    {

    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	// The preferences hold the sizes as strings; Integer.parseInt throws NumberFormatException
    	// if a stored value is not a whole number, and 5 and 8 apply only when a key is absent.
    	int PSize = Integer.parseInt(prefs.getString(context.getString(R.string.pref_size_key), "5"));
    	int SSize = Integer.parseInt(prefs.getString(context.getString(R.string.pref_stroke_key), "8"));
    	
        for (Frame element : frames)
        {
            element.reassignAll();
            element.setPSize(PSize);
            element.setSSize(SSize);
        }
    }
    public Background getBackground()
    {
        return background;
    }

    public void setBackground(Background background)
    {
        this.background = background;
    }

    /**
     * Writes the version number, then filename, background and frames; readObject reads them back
     * in exactly this order, so both must change together.
     */
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        s.defaultWriteObject();
        s.writeInt(VERSION);
        s.writeObject(filename);
        s.writeObject(background);
        s.writeObject(frames);
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
    {
        s.defaultReadObject();
        // When the stored version differs, the three fields keep whatever defaultReadObject
        // restored.
        if (s.readInt() == VERSION) // checks to see what version of the animation was saved
        {
            filename  = (String) s.readObject();
            background = (Background) s.readObject();
            frames = (ArrayList<Frame>) s.readObject();
        }
    }
}
