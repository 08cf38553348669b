/*
 * Launches the desktop game in this JVM with user.home pointed at a given folder, finds its Swing
 * frame, and drives it from test threads by sending AWT mouse and key events straight to the
 * game's canvas. Every read or write of game state goes through onEdt. The waits poll a condition
 * there until the render loop has caught up. A static tee copies System.out into a shared buffer
 * that takeLog drains, and the scene2d helpers look only at a group's direct children.
 */
package ru.zalterex;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import ru.zalterex.game.Scene;

/** Starts the desktop game through Desktop.main, with its home folder in a fresh temporary folder, and drives its window. */
class GameWindow {
    final File home;
    final JFrame frame;
    final Component canvas;
    /**
     * Shared by every instance for the whole JVM. It is guarded by its own monitor because the
     * game's threads write to it while the test thread drains it.
     */
    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();

    static {
        // Keeps the real stream so that each byte still reaches the console as well as the buffer.
        // The new stream flushes on every println.
        PrintStream out = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (log) {
                    log.write(b);
                }
            }
        }, true));
    }

    GameWindow(File home) throws Exception {
        this.home = home;
        // Set before Desktop.main so that the game's saved files land in this folder, where the
        // tests read and pre-write them.
        System.setProperty("user.home", home.getPath());
        Desktop.main(new String[0]);
        frame = onEdt(() -> {
            for (Frame f : Frame.getFrames()) {
                // getFrames also returns frames disposed by earlier windows in the same JVM, so
                // only a displayable one titled FlowingDrop counts.
                if (f.isDisplayable() && f.getTitle().equals("FlowingDrop")) {
                    return (JFrame) f;
                }
            }
            throw new AssertionError("no FlowingDrop window");
        });
        // The first child of the content pane is the component that every event is dispatched to
        // and every screenshot is painted from.
        canvas = frame.getContentPane().getComponent(0);
    }

    static GameWindow start() throws Exception {
        return new GameWindow(Files.createTempDirectory("home").toFile());
    }

    static <T> T onEdt(Callable<T> task) throws Exception {
        // invokeAndWait may not be called from the event thread itself, so a task already there
        // runs in place.
        if (SwingUtilities.isEventDispatchThread()) {
            return task.call();
        }
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> error = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    Scene scene() throws Exception {
        return onEdt(() -> FlowingDrop.getInstance().getScene());
    }

    /** Waits, up to 20 s, until the render loop has swapped in a scene of that class. */
    <T extends Scene> T waitScene(Class<T> type) throws Exception {
        waitFor(type.getSimpleName(), () -> type.isInstance(FlowingDrop.getInstance().getScene()));
        return type.cast(scene());
    }

    /** Waits until the render loop has swapped in a scene other than old. */
    Scene waitChange(Scene old) throws Exception {
        waitFor("a new scene", () -> FlowingDrop.getInstance().getScene() != old);
        return scene();
    }

    void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        // The condition is tested before the deadline, so one that turns true late still passes.
        // It is checked about every 20 ms, so roughly 1000 times before the 20 s run out.
        while (!onEdt(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    void mouse(int id, int x, int y) throws Exception {
        // AWT drag events carry the held left button in their modifiers, while press and release
        // are sent without any.
        int mods = id == MouseEvent.MOUSE_DRAGGED ? InputEvent.BUTTON1_DOWN_MASK : 0;
        onEdt(() -> {
            // dispatchEvent on the event thread delivers to the canvas listeners synchronously, so
            // the game has seen the event once this returns.
            canvas.dispatchEvent(new MouseEvent(canvas, id, System.currentTimeMillis(), mods, x, y, 1, false, MouseEvent.BUTTON1));
            return null;
        });
    }

    void tap(int x, int y) throws Exception {
        mouse(MouseEvent.MOUSE_PRESSED, x, y);
        mouse(MouseEvent.MOUSE_RELEASED, x, y);
    }

    /** Presses at (x, y), drags in steps to (x + dx, y) and releases there. */
    void drag(int x, int y, int dx) throws Exception {
        mouse(MouseEvent.MOUSE_PRESSED, x, y);
        for (int i = 1; i <= 10; i++) {
            // The drag moves through ten evenly spaced points with integer steps: from x 700 with
            // dx -300 it goes 670, 640 and so on to 400.
            mouse(MouseEvent.MOUSE_DRAGGED, x + dx * i / 10, y);
        }
        mouse(MouseEvent.MOUSE_RELEASED, x + dx, y);
    }

    void key(int id, int awtKey) throws Exception {
        onEdt(() -> {
            // The event has no modifiers and no character, so only the key code reaches the game.
            canvas.dispatchEvent(new KeyEvent(canvas, id, System.currentTimeMillis(), 0, awtKey, KeyEvent.CHAR_UNDEFINED));
            return null;
        });
    }

    void press(int awtKey) throws Exception {
        key(KeyEvent.KEY_PRESSED, awtKey);
        key(KeyEvent.KEY_RELEASED, awtKey);
    }

    /** What the window shows now. */
    BufferedImage screenshot() throws Exception {
        return onEdt(() -> {
            // TYPE_INT_RGB has no alpha, so getRGB reports an unpainted pixel as opaque black,
            // 0xff000000.
            BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
            canvas.paint(image.getGraphics());
            return image;
        });
    }

    /** The log lines written since the call before. */
    static String takeLog() {
        synchronized (log) {
            String text = log.toString();
            log.reset();
            return text;
        }
    }

    /**
     * Returns the first direct child of that class, or null if there is none. Nested groups are
     * not searched.
     */
    static <T extends Actor> T find(Group group, Class<T> type) {
        for (Actor actor : group.getActors()) {
            if (type.isInstance(actor)) {
                return type.cast(actor);
            }
        }
        return null;
    }

    /** Stars are the 21x22 images of a cloud; an earned one is cut at x 188. */
    static int starsEarned(Group cloud) {
        int earned = 0;
        for (Actor actor : cloud.getActors()) {
            // The cast assumes that every 21-wide child is an Image.
            if (actor.width == 21 && ((Image) actor).region.getRegionX() == 188) {
                earned++;
            }
        }
        return earned;
    }

    void close() throws Exception {
        // Skipped when the game has already closed its window, as after the exit dialog's Yes.
        if (frame.isDisplayable()) {
            onEdt(() -> {
                Gdx.app.exit();
                return null;
            });
        }
    }
}
