// Stand-in for the early libGDX engine's desktop host: a Swing window painted with Java2D, no OpenGL.
package com.badlogic.gdx.backends.jogl;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

/**
 * Opens the window, fills Gdx, calls create() and then render() about 60 times a second. Input and
 * rendering both run on Swing's event thread.
 */
public class JoglApplication implements Application {
    private final ApplicationListener listener;
    private final JFrame frame;
    private final Canvas canvas = new Canvas();
    private final Timer timer = new Timer(16, e -> frame());
    private InputProcessor processor;
    private boolean running = true;

    public JoglApplication(ApplicationListener listener, String title, int width, int height, boolean useGL20) {
        this.listener = listener;
        frame = new JFrame(title);
        onEventThread(() -> start(width, height));
    }

    private static void onEventThread(Runnable task) {
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(task);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void start(int width, int height) {
        canvas.setPreferredSize(new Dimension(width, height));
        canvas.setFocusable(true);
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frame.add(canvas);
        frame.pack();
        frame.setLocationRelativeTo(null);
        canvas.resizeBuffer();
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                exit();
            }
        });
        frame.setVisible(true);
        canvas.requestFocusInWindow();

        Gdx.app = this;
        Gdx.graphics = canvas;
        Gdx.input = canvas;
        Gdx.files = new Files();
        Gdx.audio = new Audio();
        listener.create();
        listener.resize(canvas.getWidth(), canvas.getHeight());
        canvas.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                canvas.resizeBuffer();
                listener.resize(canvas.getWidth(), canvas.getHeight());
            }
        });
        timer.start();
    }

    private void frame() {
        if (!running) {
            return;
        }
        try {
            listener.render();
        } catch (RuntimeException e) {
            timer.stop();
            throw e;
        }
        canvas.repaint();
    }

    @Override
    public void log(String tag, String message) {
        System.out.println(tag + ": " + message);
    }

    @Override
    public ApplicationType getType() {
        return ApplicationType.Desktop;
    }

    @Override
    public Graphics getGraphics() {
        return canvas;
    }

    /** Stops the loop, calls pause() and dispose() and closes the window. */
    @Override
    public void exit() {
        onEventThread(() -> {
            if (!running) {
                return;
            }
            running = false;
            timer.stop();
            listener.pause();
            listener.dispose();
            frame.dispose();
        });
    }

    /** The processor's code for an AWT key: the arrows and Escape; any other key arrives as 0. */
    private static int keyCode(int awtKey) {
        switch (awtKey) {
            case KeyEvent.VK_LEFT:
                return Input.Keys.LEFT;
            case KeyEvent.VK_RIGHT:
                return Input.Keys.RIGHT;
            case KeyEvent.VK_ESCAPE:
                return Input.Keys.ESCAPE;
            default:
                return 0;
        }
    }

    private static int button(MouseEvent e) {
        return e.getButton() == MouseEvent.BUTTON3 ? 1 : e.getButton() == MouseEvent.BUTTON2 ? 2 : 0;
    }

    /** The window's drawing area: the screen, its input, its GL calls and the batch that paints the stage. */
    private class Canvas extends JComponent implements Graphics, Input, GL10, SpriteBatch {
        private BufferedImage buffer;
        private java.awt.Color clearColor = java.awt.Color.BLACK;
        private Graphics2D g;
        private AffineTransform stageToWindow;
        /**
         * Each texture's decoded image stays here as long as the window lives; Texture.dispose in
         * this stub releases nothing, unlike libGDX, where it frees the texture's GL memory.
         */
        private final Map<Texture, BufferedImage> images = new HashMap<Texture, BufferedImage>();

        Canvas() {
            MouseAdapter mouse = new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    requestFocusInWindow();
                    if (processor != null) {
                        processor.touchDown(e.getX(), e.getY(), 0, button(e));
                    }
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                    if (processor != null) {
                        processor.touchUp(e.getX(), e.getY(), 0, button(e));
                    }
                }

                @Override
                public void mouseDragged(MouseEvent e) {
                    if (processor != null) {
                        processor.touchDragged(e.getX(), e.getY(), 0);
                    }
                }

                @Override
                public void mouseMoved(MouseEvent e) {
                    if (processor != null) {
                        processor.touchMoved(e.getX(), e.getY());
                    }
                }

                @Override
                public void mouseWheelMoved(MouseWheelEvent e) {
                    if (processor != null) {
                        processor.scrolled(e.getWheelRotation());
                    }
                }
            };
            addMouseListener(mouse);
            addMouseMotionListener(mouse);
            addMouseWheelListener(mouse);
            addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    if (processor != null) {
                        processor.keyDown(keyCode(e.getKeyCode()));
                    }
                }

                @Override
                public void keyReleased(KeyEvent e) {
                    if (processor != null) {
                        processor.keyUp(keyCode(e.getKeyCode()));
                    }
                }

                @Override
                public void keyTyped(KeyEvent e) {
                    if (processor != null) {
                        processor.keyTyped(e.getKeyChar());
                    }
                }
            });
        }

        void resizeBuffer() {
            buffer = new BufferedImage(Math.max(1, getWidth()), Math.max(1, getHeight()), BufferedImage.TYPE_INT_RGB);
        }

        @Override
        protected void paintComponent(java.awt.Graphics screen) {
            screen.drawImage(buffer, 0, 0, null);
        }

        @Override
        public void setInputProcessor(InputProcessor inputProcessor) {
            processor = inputProcessor;
        }

        @Override
        public void setCatchBackKey(boolean catchBack) {
        }

        @Override
        public GL10 getGL10() {
            return this;
        }

        @Override
        public SpriteBatch getSpriteBatch() {
            return this;
        }

        @Override
        public void glViewport(int x, int y, int width, int height) {
        }

        @Override
        public void glClearColor(float red, float green, float blue, float alpha) {
            // AWT's Color throws IllegalArgumentException for a part outside 0..1, whereas GL
            // clamps clear colour values into that range.
            clearColor = new java.awt.Color(red, green, blue, alpha);
        }

        @Override
        public void glClear(int mask) {
            if ((mask & GL_COLOR_BUFFER_BIT) != 0) {
                Graphics2D fill = buffer.createGraphics();
                fill.setColor(clearColor);
                fill.fillRect(0, 0, buffer.getWidth(), buffer.getHeight());
                fill.dispose();
            }
        }

        @Override
        public void glFlush() {
        }

        @Override
        public void begin(float stageWidth, float stageHeight) {
            g = buffer.createGraphics();
            stageToWindow = new AffineTransform(buffer.getWidth() / stageWidth, 0, 0, -buffer.getHeight() / stageHeight,
                    0, buffer.getHeight());
        }

        @Override
        public void draw(TextureRegion region, float m00, float m01, float m02, float m10, float m11, float m12,
                         float width, float height, Color tint) {
            float alpha = Math.min(1, tint.a);
            int w = region.getRegionWidth();
            int h = region.getRegionHeight();
            if (alpha <= 0 || w <= 0 || h <= 0) {
                return;
            }
            BufferedImage image = image(region.getTexture())
                    .getSubimage(region.getRegionX(), region.getRegionY(), w, h);
            if (tint.r < 1 || tint.g < 1 || tint.b < 1) {
                image = new RescaleOp(new float[] {tint.r, tint.g, tint.b, 1}, new float[4], null).filter(image, null);
            }
            AffineTransform t = new AffineTransform(stageToWindow);
            t.concatenate(new AffineTransform(m00, m10, m01, m11, m02, m12));
            t.translate(0, height);
            t.scale(width / w, -height / h);
            g.setTransform(t);
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                    region.getTexture().getFilter() == Texture.TextureFilter.Linear
                            ? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
            g.drawImage(image, 0, 0, null);
        }

        @Override
        public void end() {
            g.dispose();
            g = null;
        }

        private BufferedImage image(Texture texture) {
            BufferedImage image = images.get(texture);
            if (image == null) {
                try (InputStream in = texture.getFile().read()) {
                    BufferedImage read = ImageIO.read(in);
                    image = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
                    image.createGraphics().drawImage(read, 0, 0, null);
                } catch (IOException e) {
                    throw new UncheckedIOException("Cannot read " + texture.getFile().path(), e);
                }
                images.put(texture, image);
            }
            return image;
        }
    }
}
