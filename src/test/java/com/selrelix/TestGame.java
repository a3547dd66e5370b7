/*
 * Boots libGDX's headless backend once per JVM, then hands each test a fresh BuilderBird wired to
 * spied ad and play-services handlers. boot() resets the shared static state (audio and network
 * mocks, the input's tap, key and processor, and the save files) so no test sees another's
 * leftovers. start() then runs create() and renders frames until the splash screen gives way.
 * Tests drive the game through frames(), tap(), back() and click(), which all render the current
 * screen, and read private state through field().
 */
package com.selrelix;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.math.Vector2;
import com.selrelix.builderbird.BuilderBird;
import com.selrelix.builderbird.desktop.DesktopAdsController;
import com.selrelix.builderbird.desktop.DesktopPlayServicesHandler;
import com.selrelix.helpers.AdsController;
import com.selrelix.helpers.AssetsLoader;
import com.selrelix.helpers.PlayServicesHandler;
import com.selrelix.screens.SplashScreen;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the real game on libGDX's headless backend: a mocked GL20 whose shaders always compile,
 * mocked sounds and music that tests can verify, and an input whose taps and keys tests set.
 */
public class TestGame {
    /**
     * Seconds per frame at 60 fps; frames() renders with this step, so play time in these tests is
     * a frame count times FRAME.
     */
    public static final float FRAME = 1 / 60f;

    /**
     * Static and shared by all tests because it goes into Gdx.input only at the first boot; later
     * boots clear its fields instead of replacing it.
     */
    public static final Keys input = new Keys();

    public final BuilderBird game;
    public final AdsController ads;
    public final PlayServicesHandler play;

    /**
     * Set after the first boot, so the headless application and the GL mock are made once per JVM;
     * later boots refresh only audio, network, input state and saves.
     */
    private static boolean booted;

    /**
     * Input whose answers come from public fields, not real events: justTouched() returns touched
     * for as long as it stays set, and isKeyJustPressed() compares against the single code held in
     * key. It also keeps the processor a screen installs, which stage() reads.
     */
    public static class Keys extends MockInput {
        public boolean touched;
        public int key = -1;
        private InputProcessor processor;

        @Override
        public boolean justTouched() {
            return touched;
        }

        @Override
        public boolean isKeyJustPressed(int key) {
            return key == this.key;
        }

        @Override
        public void setInputProcessor(InputProcessor processor) {
            this.processor = processor;
        }

        @Override
        public InputProcessor getInputProcessor() {
            return processor;
        }
    }

    /**
     * Mockito spies run the real methods while recording calls, so tests can verify ad and
     * play-services calls; the game gets the spies, not the originals.
     */
    private TestGame(AdsController ads) {
        this.ads = spy(ads);
        this.play = spy(new DesktopPlayServicesHandler());
        game = new BuilderBird(this.ads, play);
    }

    /** A new player's game, online, on its main menu. */
    public static TestGame start() {
        return start(new DesktopAdsController());
    }

    public static TestGame start(AdsController ads) {
        TestGame t = boot(ads);
        // create() builds the loader and the splash screen, so it must run after boot() has
        // installed GL, audio and input.
        t.game.create();
        // Renders until the splash screen has been replaced; the 10000-frame cap ends the loop
        // even if the splash never finishes, and the caller gets whatever screen is current.
        for (int i = 0; i < 10000 && t.game.getScreen() instanceof SplashScreen; i++)
            t.frames(1);
        return t;
    }

    /** The game before create(), on a fresh machine: no save files, no taps. */
    public static TestGame boot(AdsController ads) {
        if (!booted) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // A negative rate turns off the headless loop's own rendering, so screens render only
            // through frames(), in the order the test calls it.
            config.updatesPerSecond = -1;
            // The empty adapter just gives the backend something to run; creating the application
            // fills Gdx.files, Gdx.app and the other statics the game reads.
            new HeadlessApplication(new ApplicationAdapter() {
            }, config);
            // stubOnly stops Mockito from recording invocations, which would otherwise pile up
            // over the thousands of GL calls that rendering makes.
            GL20 gl = mock(GL20.class, withSettings().stubOnly());
            // Non-zero handles, together with the status answers below, let libGDX's ShaderProgram
            // see a successful compile and link, so the SpriteBatch and other shader users build
            // without a GPU.
            when(gl.glCreateShader(anyInt())).thenReturn(1);
            when(gl.glCreateProgram()).thenReturn(1);
            // Argument 1 is pname and argument 2 the IntBuffer; only the requested status query
            // reads 1, and any other query on a shader or program reads 0.
            doAnswer(i -> status(i.getArgument(1), i.getArgument(2), GL20.GL_COMPILE_STATUS))
                    .when(gl).glGetShaderiv(anyInt(), anyInt(), any());
            doAnswer(i -> status(i.getArgument(1), i.getArgument(2), GL20.GL_LINK_STATUS))
                    .when(gl).glGetProgramiv(anyInt(), anyInt(), any());
            // Both GL statics point to the same mock, since libGDX code reads either one.
            Gdx.gl = Gdx.gl20 = gl;
            Gdx.input = input;
            booted = true;
        }
        // A new audio mock on every boot means verify() on a sound never counts plays from an
        // earlier test; each newSound or newMusic call gets its own mock, so separate sounds can
        // be checked apart.
        Audio audio = mock(Audio.class);
        when(audio.newSound(any())).thenAnswer(i -> mock(Sound.class));
        when(audio.newMusic(any())).thenAnswer(i -> mock(Music.class));
        Gdx.audio = audio;
        Gdx.net = mock(Net.class);
        // Clears any tap, key or stage left by the previous test, since the input object is
        // shared.
        input.touched = false;
        input.key = -1;
        input.processor = null;
        // Deleting these save names before every boot makes each test start as a new player with
        // nothing on disk.
        for (String save : new String[]{"BB_stats_2_4", "BB_stats_2_5", "BB_stats_2_6"})
            new File(save).delete();
        return new TestGame(ads);
    }

    /**
     * Writes 1 into the first slot only when pname is the wanted status, otherwise 0; it returns
     * null because the stubbed GL methods are void.
     */
    private static Object status(int pname, IntBuffer params, int ok) {
        params.put(0, pname == ok ? 1 : 0);
        return null;
    }

    /**
     * getScreen() is read again on each pass, so a screen switched during one frame is the one
     * rendered on the next.
     */
    public void frames(int count) {
        for (int i = 0; i < count; i++)
            game.getScreen().render(FRAME);
    }

    /** One frame in which the screen was tapped. */
    public void tap() {
        input.touched = true;
        frames(1);
        // Cleared after exactly one frame because justTouched() keeps returning the flag while it
        // is set; left on, every later frame would count as another tap.
        input.touched = false;
    }

    /** One frame in which the Android BACK key was pressed. */
    public void back() {
        input.key = com.badlogic.gdx.Input.Keys.BACK;
        frames(1);
        // Reset after one frame for the same reason as the tap flag.
        input.key = -1;
    }

    /**
     * The Stage the current screen installed as input processor; the cast throws
     * ClassCastException if that processor is not a Stage.
     */
    public Stage stage() {
        return (Stage) input.processor;
    }

    /** Every actor on the current stage, nested ones included. */
    private List<Actor> actors() {
        List<Actor> all = new ArrayList<>();
        collect(stage().getRoot(), all);
        return all;
    }

    /**
     * Depth-first: each actor is added before its children, so button() returns the first match in
     * that order.
     */
    private static void collect(Group group, List<Actor> all) {
        for (Actor actor : group.getChildren()) {
            all.add(actor);
            if (actor instanceof Group)
                collect((Group) actor, all);
        }
    }

    /** The button on the stage that is this one, or has this text or this style, or null. */
    public TextButton button(Object textOrStyle) {
        for (Actor actor : actors())
            if (actor instanceof TextButton) {
                TextButton button = (TextButton) actor;
                // Matches the button itself, its style by identity (the logo button is found this
                // way), or its label text exactly, line breaks and spaces included.
                if (button == textOrStyle || button.getStyle() == textOrStyle || button.getText().toString().equals(textOrStyle))
                    return button;
            }
        return null;
    }

    /** Presses and releases the button on the stage, in its middle, as a tap does. */
    public void click(Object textOrStyle) {
        TextButton button = button(textOrStyle);
        assertNotNull(button, "no button " + textOrStyle + " on the stage");
        // The event carries stage coordinates, so the button's local middle is converted; this
        // holds even when the button sits inside nested groups.
        Vector2 middle = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
        // touchDown then touchUp at the same point, fired on the button itself rather than through
        // the Stage, so the stage's hit testing is bypassed; a ClickListener sees a press and a
        // release over the button.
        for (InputEvent.Type type : new InputEvent.Type[]{InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(stage());
            event.setStageX(middle.x);
            event.setStageY(middle.y);
            button.fire(event);
        }
    }

    /** The stats as the save file holds them, read as the game reads them at its start. */
    public static AssetsLoader.Stats saved() {
        // A fresh loader reads from disk, so tests see what the file holds, not the stats object
        // the game keeps in memory.
        AssetsLoader loader = new AssetsLoader();
        loader.loadGame();
        return loader.getStats();
    }

    /**
     * Looks up only fields declared on the owner's own class, not inherited ones; the unchecked
     * cast defers a wrong type to a ClassCastException at the caller, and a missing name becomes
     * an AssertionError so the test is reported as failed.
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
