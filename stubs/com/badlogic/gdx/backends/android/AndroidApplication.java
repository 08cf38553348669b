// Stand-in for the early libGDX engine's Android host: an Activity that runs the game's ApplicationListener on the main looper, draws nothing, and hands touches and keys to the game.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL10;

public class AndroidApplication extends Activity implements Application {
    /** About 60 frames a second. */
    private static final long FRAME_MILLIS = 16;

    private ApplicationListener listener;
    private InputProcessor processor;
    private boolean catchBack;
    private boolean running;
    private boolean paused;
    private Handler handler;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (running) {
                listener.render();
                handler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    /** A GL that does nothing: this host draws nothing. */
    private static final GL10 NO_GL = new GL10() {
        @Override
        public void glViewport(int x, int y, int width, int height) {
        }

        @Override
        public void glClearColor(float red, float green, float blue, float alpha) {
        }

        @Override
        public void glClear(int mask) {
        }

        @Override
        public void glFlush() {
        }
    };

    /** The screen in pixels; no SpriteBatch, so the stage draws nothing. */
    private final Graphics graphics = new Graphics() {
        @Override
        public int getWidth() {
            // Gives the size of the whole display from the resources, not the size of the view
            // that libGDX's Android host reports, so bars drawn over or beside the view can be
            // counted in.
            return metrics().widthPixels;
        }

        @Override
        public int getHeight() {
            return metrics().heightPixels;
        }

        @Override
        public GL10 getGL10() {
            return NO_GL;
        }
    };

    private final Input input = new Input() {
        @Override
        public void setInputProcessor(InputProcessor newProcessor) {
            processor = newProcessor;
        }

        @Override
        public void setCatchBackKey(boolean catchBackKey) {
            catchBack = catchBackKey;
        }
    };

    /**
     * Fills in the Gdx handles, shows a plain view that takes the touches, and creates the game.
     * Frames start when the activity is resumed. useGL20 is ignored.
     */
    public void initialize(ApplicationListener listener, boolean useGL20) {
        this.listener = listener;
        handler = new Handler(Looper.getMainLooper());
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.input = input;
        Gdx.files = new Files();
        Gdx.audio = new Audio();

        View view = new View(this);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touch(event);
            }
        });
        setContentView(view);

        // resize() never follows create() or any later size change here, unlike libGDX's Android
        // host, which calls it whenever its drawing surface is created or changed.
        listener.create();
    }

    /** Hands a touch to the processor in view pixels, y down, as pointer 0 and button 0. */
    private boolean touch(MotionEvent event) {
        if (processor == null) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                processor.touchDown(x, y, 0, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                processor.touchDragged(x, y, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                processor.touchUp(x, y, 0, 0);
                break;
            // Second and later fingers (ACTION_POINTER_DOWN and ACTION_POINTER_UP) are dropped
            // here, while libGDX's Android host reports each finger with its own pointer index.
            default:
                break;
        }
        return true;
    }

    /** Whether the key goes to the game: every key but back, and back once it is caught. */
    private boolean toGame(int keyCode) {
        return processor != null && (keyCode != KeyEvent.KEYCODE_BACK || catchBack);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!toGame(keyCode)) {
            return super.onKeyDown(keyCode, event);
        }
        processor.keyDown(keyCode);
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!toGame(keyCode)) {
            return super.onKeyUp(keyCode, event);
        }
        processor.keyUp(keyCode);
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener == null) {
            return;
        }
        // The first resume only starts the frames; later ones follow a pause.
        if (paused) {
            listener.resume();
            paused = false;
        }
        running = true;
        handler.removeCallbacks(frame);
        handler.post(frame);
    }

    @Override
    protected void onPause() {
        if (listener != null) {
            running = false;
            handler.removeCallbacks(frame);
            listener.pause();
            paused = true;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (listener != null) {
            listener.dispose();
        }
        super.onDestroy();
    }

    private DisplayMetrics metrics() {
        return getResources().getDisplayMetrics();
    }

    @Override
    public ApplicationType getType() {
        return ApplicationType.Android;
    }

    @Override
    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    /** Finishing the activity pauses the game, stops the frames and then disposes the game. */
    @Override
    public void exit() {
        finish();
    }
}
