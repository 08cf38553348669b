/*
 * Grades level completion times into star counts using per-level thresholds, and sends user-file
 * storage, purchase and sharing either to Android-side static methods found by reflection or to
 * libGDX external storage on other platforms. The star methods read time2 and time3 from the level
 * object returned by FlowingDrop.getLevelObject and compare a time against them; that time comes
 * either from a best-times object keyed by level number or from the caller. The
 * episode-availability and full-version checks are built on loadUserFile, so they see whatever
 * saveUserFile wrote. Reflection failures are logged and swallowed, so callers get null or no
 * effect.
 */
package ru.zalterex.util;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.simple.JSONObject;

import ru.zalterex.FlowingDrop;

public class LevelUtil {

    
    /**
     * Looks up the stored best time for level in ep, whose keys are level numbers as strings, and
     * grades it like getStarsByTime; a missing entry gives -1 and a recorded 0 gives 0.
     */
    public static int getStars(int level, JSONObject ep) {
        int stars = 0;
        JSONObject lvl = FlowingDrop.getLevelObject(level);
        int time2 = JSONUtil.getInt(lvl, "time2");
        int time3 = JSONUtil.getInt(lvl, "time3");
        int time = JSONUtil.getInt(ep, level, -1);
        if (time == 0) {
            stars = 0;
        } else if (time == -1) {
            stars = -1;
        } else if (time3 >= time) {
            stars = 3;
        } else if (time2 >= time) {
            stars = 2;
        } else if (time > 0) {
            stars = 1;
        }

        return stars;

    }

    /**
     * Uses the same grading as getStars on a time the caller passes in rather than one read from a
     * best-times object; -1 comes back as -1.
     */
    public static int getStarsByTime(int level, int time) {
        int stars = 0;
        JSONObject lvl = FlowingDrop.getLevelObject(level);
        int time2 = JSONUtil.getInt(lvl, "time2");
        int time3 = JSONUtil.getInt(lvl, "time3");
        if (time == 0) {
            stars = 0;
        } else if (time == -1) {
            stars = -1;
        } else if (time3 >= time) {
            stars = 3;
        } else if (time2 >= time) {
            stars = 2;
        } else if (time > 0) {
            stars = 1;
        }

        return stars;

    }

    /**
     * Returns the stored time for level, or -1 when ep has no entry for it or ep is null.
     */
    public static int getBestTime(int level, JSONObject ep) {
        return JSONUtil.getInt(ep, level, -1);
    }

    /**
     * Writes text under filename and replaces any earlier content; the running platform decides
     * which storage is used.
     */
    public static void saveUserFile(String filename, String text) {
        if (Gdx.app.getType() == ApplicationType.Android) {

            // The Android helper class is loaded by name, so this shared code has no compile-time
            // link to it; it must declare a static write(String, String), because it is invoked
            // with a null receiver.
            try {
                @SuppressWarnings("rawtypes")
                Class[] methodParameters = new Class[]{String.class, String.class};
                Method writeFileMethod = null;

                Class<?> ownerClass = Class.forName("ru.zalterex.android.util.InternalFileImpl");
                writeFileMethod = ownerClass.getDeclaredMethod("write", methodParameters);
                Object[] params = {filename, text};
                writeFileMethod.invoke(null, params);
                Gdx.app.log("saveFile", "text: " + text);
            } catch (IllegalArgumentException e) {
                Gdx.app.log("saveFile", "IllegalArgumentException class loader error: " + e);
            } catch (IllegalAccessException e) {
                Gdx.app.log("saveFile", "IllegalAccessException class loader error: " + e);
            } catch (InvocationTargetException e) {
                Gdx.app.log("saveFile", "InvocationTargetException class loader error: " + e);
            } catch (SecurityException e) {
                Gdx.app.log("saveFile", "SecurityException class loader error: " + e);
            } catch (NoSuchMethodException e) {
                Gdx.app.log("saveFile", "NoSuchMethodException class loader error: " + e);
            } catch (ClassNotFoundException e) {
                Gdx.app.log("saveFile", "ClassNotFoundException class loader error: " + e);
            }
        } else {
            // On other platforms the file lives in libGDX external storage, and writer(false)
            // truncates the file instead of appending to it.
            FileHandle handle = Gdx.files.external(filename);
            Writer w = handle.writer(false);
            try {
                w.write(text);
                w.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the file's contents, or null when the file does not exist or reading through the
     * Android helper fails.
     */
    public static String loadUserFile(String filename) {
        String text = null;
        if (Gdx.app.getType() == ApplicationType.Android) {
            try {
                @SuppressWarnings("rawtypes")
                Class[] methodParameters = new Class[]{String.class};
                Method readFileMethod = null;

                // The helper's static read(String) result is cast to String; a non-String return
                // lands in the catch-all below and leaves text null.
                Class<?> ownerClass = Class.forName("ru.zalterex.android.util.InternalFileImpl");
                readFileMethod = ownerClass.getDeclaredMethod("read", methodParameters);
                Object[] params = {filename};
                text = (String) readFileMethod.invoke(null, params);
                Gdx.app.log("readFile", "text: " + text);

            } catch (IllegalArgumentException e) {
                Gdx.app.log("saveFile", "IllegalArgumentException class loader error: " + e);
            } catch (IllegalAccessException e) {
                Gdx.app.log("saveFile", "IllegalAccessException class loader error: " + e);
            } catch (InvocationTargetException e) {
                Gdx.app.log("saveFile", "InvocationTargetException class loader error: " + e);
            } catch (SecurityException e) {
                Gdx.app.log("saveFile", "SecurityException class loader error: " + e);
            } catch (NoSuchMethodException e) {
                Gdx.app.log("saveFile", "NoSuchMethodException class loader error: " + e);
            } catch (ClassNotFoundException e) {
                Gdx.app.log("saveFile", "ClassNotFoundException class loader error: " + e);
            } catch (Exception e) {
                Gdx.app.log("saveFile", "Other: " + e);
            }
        } else {
            FileHandle handle = Gdx.files.external(filename);
            // A missing file yields null rather than an exception, and the availability checks
            // below treat null as absent.
            if (handle.exists()) {
                text = handle.readString();
            }
        }

        return text;
    }

    /**
     * An episode counts as available once its settings file holds at least one character; a
     * missing file and an empty one are treated the same.
     */
    public static boolean isEpisodAvalible(int i) {
        
        String settingsJSON = LevelUtil.loadUserFile("episode_settings_" + i + ".json");
        if (settingsJSON == null || settingsJSON.length() < 1) {
            return false;
        }
        
        return true;
    }
    
    public static boolean isFullVersion() {
        
        String settingsJSON = LevelUtil.loadUserFile("version.json");
        // Content of two characters or fewer, such as "{}", counts as not purchased; anything
        // longer enables the full version.
        if (settingsJSON == null || settingsJSON.length() <= 2) {
            return false;
        }
        return true;
    }
    

    /**
     * Starts a purchase through the static no-argument buy method of the Android License class; on
     * other platforms only the press is logged.
     */
    public static void buy() {
        Gdx.app.log("buy", "pressed");
        if (Gdx.app.getType() == ApplicationType.Android) {
            try {
                @SuppressWarnings("rawtypes")
                Class[] methodParameters = new Class[]{};
                Method buyMethod = null;

                Class<?> ownerClass = Class.forName("ru.zalterex.android.util.License");
                buyMethod = ownerClass.getDeclaredMethod("buy", methodParameters);
                // With a null argument array, invoke calls the zero-parameter method with no
                // receiver, so buy must be static.
                buyMethod.invoke(null, null);
            } catch (IllegalArgumentException e) {
                Gdx.app.log("buy", "IllegalArgumentException class loader error: " + e);
            } catch (IllegalAccessException e) {
                Gdx.app.log("buy", "IllegalAccessException class loader error: " + e);
            } catch (InvocationTargetException e) {
                Gdx.app.log("buy", "InvocationTargetException class loader error: " + e);
            } catch (SecurityException e) {
                Gdx.app.log("buy", "SecurityException class loader error: " + e);
            } catch (NoSuchMethodException e) {
                Gdx.app.log("buy", "NoSuchMethodException class loader error: " + e);
            } catch (ClassNotFoundException e) {
                Gdx.app.log("buy", "ClassNotFoundException class loader error: " + e);
            } catch (Exception e) {
                Gdx.app.log("buy", "Other: " + e);
            }
        }
    }
    
    /**
     * Calls the static shareWithFriends on the same Android License class; on other platforms this
     * method only logs.
     */
    public static void shareWithFriends() {
        if (Gdx.app.getType() == ApplicationType.Android) {
            Gdx.app.log("shareWithFriends", "Android share");
            try {
                @SuppressWarnings("rawtypes")
                Class[] methodParameters = new Class[]{};
                Method shareWithFriendsMethod = null;

                Class<?> ownerClass = Class.forName("ru.zalterex.android.util.License");
                shareWithFriendsMethod = ownerClass.getDeclaredMethod("shareWithFriends", methodParameters);
                shareWithFriendsMethod.invoke(null, null);
            } catch (IllegalArgumentException e) {
                Gdx.app.log("shareWithFriends", "IllegalArgumentException class loader error: " + e);
            } catch (IllegalAccessException e) {
                Gdx.app.log("shareWithFriends", "IllegalAccessException class loader error: " + e);
            } catch (InvocationTargetException e) {
                Gdx.app.log("shareWithFriends", "InvocationTargetException class loader error: " + e);
            } catch (SecurityException e) {
                Gdx.app.log("shareWithFriends", "SecurityException class loader error: " + e);
            } catch (NoSuchMethodException e) {
                Gdx.app.log("shareWithFriends", "NoSuchMethodException class loader error: " + e);
            } catch (ClassNotFoundException e) {
                Gdx.app.log("shareWithFriends", "ClassNotFoundException class loader error: " + e);
            } catch (Exception e) {
                Gdx.app.log("shareWithFriends", "Other: " + e);
            }
        } else {
            Gdx.app.log("shareWithFriends", "share");
        }
    }
}
