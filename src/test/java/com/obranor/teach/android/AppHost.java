package com.obranor.teach.android;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obranor.teach.android.app.App;
import com.obranor.teach.android.moudle.scanner.ui.CaptureFragment;
import com.obranor.teach.android.service.AliMessageReceiver;
import com.obranor.teach.android.widget.custompicker.WheelPicker;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app, as a phone would: it starts activities that the app asks
 * for, finishes and resumes them, hands results back, lets time pass on the main looper while the
 * stand-in server answers, and finds, clicks and types into views by their id names. The start
 * command (Drive) and the tests both run the app through it.
 */
public class AppHost {

    private static StandInServer server;

    /** One screen on the host's stack, with the request code it was started for, if any. */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    /** A request that the app made of another app, e.g. to pick or take a picture, or to dial. */
    public static class Ask {
        public final Intent intent;
        final int requestCode;
        final Activity from;

        Ask(Intent intent, int requestCode, Activity from) {
            this.intent = intent;
            this.requestCode = requestCode;
            this.from = from;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    /** Other apps' requests not yet answered, oldest first. */
    public final List<Ask> asks = new ArrayList<>();
    private int toastCount;

    /**
     * A host for a new run of the app: what a new process starts with, so static state that
     * earlier runs in this JVM left (EventBus subscribers, App's school name and dialog flag) is
     * dropped.
     */
    public AppHost() {
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        App.schoolName = null;
        App.isShowDialogSign = false;
        // A phone's storage is mounted (downloads go there).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * The push service's part: it delivers a notification to the app's receiver, as received
     * ("RECEIVE") or as opened by the user ("OPENED"), with its extras as JSON text.
     */
    public void push(String how, String title, String extraMap) {
        Intent intent = new Intent("OPENED".equals(how) ? "com.alibaba.push2.action.NOTIFICATION_OPENED" : "com.alibaba.sdk.android.push.RECEIVE");
        intent.setPackage(app().getPackageName());
        intent.putExtra("type", "notification");
        intent.putExtra("title", title);
        intent.putExtra("summary", title);
        intent.putExtra("extraMap", extraMap);
        // As on a phone, each broadcast reaches a new instance of the manifest's receiver.
        new AliMessageReceiver().onReceive(app(), intent);
        settle();
    }

    /** Starts the stand-in server once and points every request of the app at it. */
    public static StandInServer server() throws IOException {
        if (server == null) {
            server = StandInServer.start(0);
        }
        // Each Robolectric sandbox has its own server: the app of this run is pointed at this one.
        server.serveThisRun();
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches an activity as the launcher would and lets it settle. */
    public Activity launch(Class<? extends Activity> activityClass) {
        push(Robolectric.buildActivity(activityClass, new Intent(app(), activityClass)), -1);
        settle();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Lets the given time pass on the main looper, in steps, following the app's navigation. */
    public void settle(long millis) {
        for (long passed = 0; passed < millis; passed += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void settle() {
        settle(3000);
    }

    private void push(ActivityController<? extends Activity> controller, int requestCode) {
        Activity below = current();
        if (below != null) {
            stack.get(stack.size() - 1).controller.pause();
        }
        stack.add(new Screen(controller, requestCode));
        controller.setup();
        if (below != null && !below.isFinishing()) {
            stack.get(stack.size() - 2).controller.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private void follow() {
        // Robolectric hands started activities back newest first: take them all, start the oldest first.
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            started.add(0, next);
        }
        Map<Intent, Integer> requestCodes = new IdentityHashMap<>();
        Map<Intent, Activity> requesters = new IdentityHashMap<>();
        // Robolectric keeps one list of requests for results for all screens: they come from the screen in front.
        ShadowActivity.IntentForResult forResult;
        while (current() != null && (forResult = shadowOf(current()).getNextStartedActivityForResult()) != null) {
            requestCodes.put(forResult.intent, forResult.requestCode);
            requesters.put(forResult.intent, current());
        }
        for (Intent intent : started) {
            int requestCode = requestCodes.containsKey(intent) ? requestCodes.get(intent) : -1;
            if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app().getPackageName())) {
                // Another app's part (gallery, camera, dialer, browser, installer): it waits for the user's answer.
                asks.add(new Ask(intent, requestCode, requesters.containsKey(intent) ? requesters.get(intent) : current()));
                continue;
            }
            try {
                Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                push(Robolectric.buildActivity(activityClass, parcelled(intent)), requestCode);
            } catch (ClassNotFoundException e) {
                System.out.println("[host] no activity for " + intent);
            }
        }
        Intent service;
        while ((service = shadowOf(app()).getNextStartedService()) != null) {
            try {
                Robolectric.buildService((Class<? extends Service>) Class.forName(service.getComponent().getClassName()), service)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                System.out.println("[host] no service for " + service);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (!screen.controller.get().isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            if (wasTop) {
                screen.controller.pause();
            }
            screen.controller.stop().destroy();
            stack.remove(i);
            if (wasTop && !stack.isEmpty()) {
                Screen now = stack.get(stack.size() - 1);
                if (screen.requestCode != -1) {
                    ShadowActivity finished = shadowOf(screen.controller.get());
                    Intent result = finished.getResultIntent();
                    shadowOf(now.controller.get()).callOnActivityResult(screen.requestCode, finished.getResultCode(), result == null ? null : parcelled(result));
                }
                if (!now.controller.get().isFinishing()) {
                    now.controller.restart().resume();
                }
            }
        }
        // A dialog that shows gets window focus, as on a phone (some fill their views only then).
        Dialog dialog = dialog();
        if (dialog != null && !dialog.getWindow().getDecorView().hasWindowFocus()) {
            dialog.getWindow().getDecorView().getViewRootImpl().windowFocusChanged(true);
        }
    }

    /** The page a pager's child shows (its layout params keep it, not public). */
    private static int pageOf(View child) {
        try {
            java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return ((ViewPager.LayoutParams) child.getLayoutParams()).isDecor ? -1 : position.getInt(child.getLayoutParams());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The intent as the other screen gets it on a phone: a copy, through a parcel. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** The dialog in front of the current screen, if one shows. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (shown.get(i).isShowing() && owner == current()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * Finds a view by its id name in the dialog in front, else in the current screen; a name that
     * is no id is taken as the text of a shown view (for views that have no id, such as a picker's
     * buttons).
     */
    public View find(String idName) {
        int id = idOf(idName);
        Dialog dialog = dialog();
        View view = null;
        for (View root : new View[]{dialog == null ? null : dialog.getWindow().getDecorView(), current() == null ? null : current().getWindow().getDecorView()}) {
            if (view == null && root != null) {
                view = id != 0 ? byId(root, id) : withText(root, idName);
            }
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on this screen");
        }
        return view;
    }

    /** The rows of a list's adapter (without its empty view or load-more footer), those out of view included. */
    public List<?> rows(String recyclerId) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) find(recyclerId)).getAdapter()).getData();
    }

    /** The id of one of the app's id names, else 0 (getIdentifier takes a name of digits as the id number itself). */
    private static int idOf(String idName) {
        return idName.matches("[0-9]+") ? 0 : app().getResources().getIdentifier(idName, "id", app().getPackageName());
    }

    /** The text of the view with that id name (as find looks it up). */
    public String text(String idName) {
        return ((TextView) find(idName)).getText().toString();
    }

    /** Texts of all shown views with the id name, in the dialog in front and the screen. */
    public List<String> texts(String idName) {
        int id = idOf(idName);
        List<String> texts = new ArrayList<>();
        Dialog dialog = dialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), id, texts);
        }
        collect(current().getWindow().getDecorView(), id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    /** As findViewById, but a pager is searched only on the page in view, where the finger can land. */
    private static View byId(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        return view instanceof ViewGroup ? inChildren((ViewGroup) view, id, null) : null;
    }

    private static View inChildren(ViewGroup group, int id, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (group instanceof ViewPager && pageOf(child) != -1 && pageOf(child) != ((ViewPager) group).getCurrentItem()) {
                continue;
            }
            View found = text == null ? byId(child, id) : withText(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // A text is tapped where the finger lands: on it, or on the clickable view around it.
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.isClickable() ? target : view;
        }
        return view instanceof ViewGroup ? inChildren((ViewGroup) view, 0, text) : null;
    }

    /** A tap: it reaches only a view that is enabled and clickable, as on a phone. */
    public void click(String idName) {
        View view = find(idName);
        if (!view.isEnabled() || !view.isClickable()) {
            throw new IllegalStateException(idName + " can't be clicked now");
        }
        view.performClick();
        settle();
    }

    /**
     * uCrop's screen in front hands back its crop, a square of that colour, as uCrop does: its own
     * crop needs NATIVE graphics (as in the start run), which a test can't share with the others
     * (a second sandbox, a second server). Returns the cropped picture's file.
     */
    public File cropSquare(int color) throws IOException {
        Activity crop = current();
        Uri output = crop.getIntent().getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI);
        Bitmap square = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        square.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        crop.setResult(Activity.RESULT_OK, new Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, output));
        crop.finish();
        settle();
        return new File(output.getPath());
    }

    /**
     * The other app's answer to the oldest request: a gallery or a camera hands over a picture (a
     * small image file it makes); any other app is just left (cancelled) and the user comes back.
     */
    public void answer() {
        Ask ask = asks.remove(0);
        String action = ask.intent.getAction();
        Intent data = null;
        int result = Activity.RESULT_CANCELED;
        try {
            if (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) {
                File picture = new File(app().getExternalFilesDir(null), "picture" + System.nanoTime() + ".jpg");
                writePicture(picture);
                data = new Intent().setData(HostGallery.add(picture));
                result = Activity.RESULT_OK;
            } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
                Uri output = ask.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                writePicture("file".equals(output.getScheme()) ? new File(output.getPath()) : HostGallery.file(output));
                result = Activity.RESULT_OK;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (ask.requestCode != -1 && !ask.from.isFinishing()) {
            shadowOf(ask.from).callOnActivityResult(ask.requestCode, result, data);
        }
        settle();
    }

    /** A photo as a camera would take it: a 640x480 JPEG with a plain shape on it. */
    private static void writePicture(File file) throws IOException {
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        new Canvas(picture).drawColor(Color.rgb(70, 130, 180));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(255, 200, 0));
        new Canvas(picture).drawCircle(320, 240, 150, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** A tap on an item of the screen's options menu (e.g. a toolbar's action). */
    public void menu(String idName) {
        shadowOf(current()).clickMenuItem(app().getResources().getIdentifier(idName, "id", app().getPackageName()));
        settle();
    }

    /** A long press. */
    public void longClick(String idName) {
        find(idName).performLongClick();
        settle();
    }

    /** A tap on the n-th item (from 0) of a list, grid or recycler view. */
    public void item(String idName, int position) {
        View list = find(idName);
        if (list instanceof AdapterView && ((AdapterView<?>) list).getOnItemClickListener() != null) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            View child = adapterView.getChildAt(position - adapterView.getFirstVisiblePosition());
            // The finger goes down and up on the item's middle (some grids read where it lands);
            // the item click follows, from the grid itself or, if it made none, from the host.
            final AdapterView.OnItemClickListener listener = adapterView.getOnItemClickListener();
            final boolean[] clicked = {false};
            adapterView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int at, long id) {
                    clicked[0] = true;
                    listener.onItemClick(parent, view, at, id);
                }
            });
            // Raw coordinates are the screen's, as a touch that comes through the window carries them.
            int[] screen = new int[2];
            adapterView.getLocationOnScreen(screen);
            float x = screen[0] + child.getLeft() + child.getWidth() / 2f;
            float y = screen[1] + child.getTop() + child.getHeight() / 2f;
            long now = android.os.SystemClock.uptimeMillis();
            for (MotionEvent touch : new MotionEvent[]{MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0),
                    MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0)}) {
                touch.offsetLocation(-screen[0], -screen[1]);
                adapterView.dispatchTouchEvent(touch);
            }
            settle(500);
            adapterView.setOnItemClickListener(listener);
            if (!clicked[0]) {
                adapterView.performItemClick(child, position, adapterView.getItemIdAtPosition(position));
            }
        } else {
            View row;
            if (list instanceof AdapterView) {
                row = ((AdapterView<?>) list).getChildAt(position - ((AdapterView<?>) list).getFirstVisiblePosition());
            } else {
                RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
                row = holder == null ? null : holder.itemView;
            }
            if (row == null) {
                throw new IllegalArgumentException("no item " + position + " in " + idName);
            }
            // The finger lands on the row: on the row itself, or on the clickable view that fills it.
            clickable(row).performClick();
        }
        settle();
    }

    private static View clickable(View view) {
        if (view.isClickable() || !(view instanceof ViewGroup)) {
            return view;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = clickable(((ViewGroup) view).getChildAt(i));
            if (child.isClickable()) {
                return child;
            }
        }
        return view;
    }

    /** The camera's part of a scan: a QR code of the text in front of the scanner on screen. */
    public void scan(String text) {
        for (Fragment fragment : ((FragmentActivity) current()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CaptureFragment) {
                try {
                    BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
                    Bitmap frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
                    for (int x = 0; x < 240; x++) {
                        for (int y = 0; y < 240; y++) {
                            frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                        }
                    }
                    ((CaptureFragment) fragment).decodeFrame(frame);
                } catch (WriterException e) {
                    throw new IllegalArgumentException(e);
                }
                settle();
                return;
            }
        }
        throw new IllegalStateException("no scanner on this screen");
    }

    public void type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
        settle(200);
    }

    /**
     * The app installed anew, as on another phone: its screens close, its stored data (preferences,
     * cookies, the device id) is gone, and it starts at its launcher screen.
     */
    public Activity reinstall(Class<? extends Activity> launcher) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).controller.get().finish();
        }
        follow();
        File[] files = new File(app().getApplicationInfo().dataDir, "shared_prefs").listFiles();
        for (File file : files == null ? new File[0] : files) {
            app().getSharedPreferences(file.getName().replace(".xml", ""), Context.MODE_PRIVATE).edit().clear().commit();
        }
        return launch(launcher);
    }

    /** The user leaves the app and comes back to the same screen. */
    public void leaveAndReturn() {
        stack.get(stack.size() - 1).controller.pause().stop().restart().resume();
        settle();
    }

    /** The back key: to the dialog in front, else to the screen (its own key handling first). */
    public void back() {
        back(1);
    }

    /** The back key pressed that many times in quick succession (twice on the home screen leaves the app). */
    public void back(int presses) {
        for (int i = 0; i < presses; i++) {
            Dialog dialog = dialog();
            if (dialog != null) {
                // The key reaches the dialog as on a phone: its own onKeyDown first.
                dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
    }

    /** A user's swipe of the pager by that many pages (negative: back): it scrolls there and comes to rest. */
    public void swipe(String idName, int pages) {
        ViewPager pager = (ViewPager) find(idName);
        pager.setCurrentItem(pager.getCurrentItem() + pages, true);
        for (int i = 0; i < 40; i++) {
            settle(50);
            pager.computeScroll();
        }
        settle();
    }

    /** The number pickers of the dialog in front, else of the screen, in order. */
    public List<NumberPicker> pickers() {
        List<NumberPicker> pickers = new ArrayList<>();
        for (View picker : allPickers()) {
            if (picker instanceof NumberPicker) {
                pickers.add((NumberPicker) picker);
            }
        }
        return pickers;
    }

    /** The pickers (number pickers and wheels) of the dialog in front, else of the screen, in order. */
    public List<View> allPickers() {
        List<View> pickers = new ArrayList<>();
        Dialog dialog = dialog();
        collect(dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView(), pickers);
        return pickers;
    }

    private static void collect(View view, List<View> pickers) {
        if ((view instanceof NumberPicker || view instanceof WheelPicker) && view.isShown()) {
            pickers.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), pickers);
            }
        }
    }

    /** Turns the n-th picker to the value (its place from 0), as a swipe would, telling its listener. */
    public void pick(int n, int value) {
        View picker = allPickers().get(n);
        try {
            if (picker instanceof NumberPicker) {
                java.lang.reflect.Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
                set.setAccessible(true);
                set.invoke(picker, value, true);
            } else {
                WheelPicker wheel = (WheelPicker) picker;
                wheel.setSelectedItemPosition(value);
                java.lang.reflect.Field field = WheelPicker.class.getDeclaredField("mOnItemSelectedListener");
                field.setAccessible(true);
                WheelPicker.OnItemSelectedListener listener = (WheelPicker.OnItemSelectedListener) field.get(wheel);
                if (listener != null) {
                    listener.onItemSelected(wheel, wheel.getData().get(wheel.getCurrentItemPosition()), wheel.getCurrentItemPosition());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle(200);
    }

    /** Text of the latest toast if one was shown since the last call, else "". */
    public String newToast() {
        if (ShadowToast.shownToastCount() == toastCount) {
            return "";
        }
        toastCount = ShadowToast.shownToastCount();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen's name and its shown views: id name, type and text. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        out.append("screen: ").append(activity == null ? "(none)" : activity.getClass().getSimpleName()).append('\n');
        if (activity != null) {
            describe(activity.getWindow().getDecorView(), out, "  ");
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("dialog: ").append(dialog.getClass().getSimpleName()).append('\n');
            describe(dialog.getWindow().getDecorView(), out, "  ");
        }
        return out.toString();
    }

    private void describe(View view, StringBuilder out, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof WheelPicker) {
            WheelPicker wheel = (WheelPicker) view;
            out.append(indent).append("picker ").append(allPickers().indexOf(wheel)).append(": ").append(wheel.getCurrentItemPosition())
                    .append(" of 0..").append(wheel.getData().size() - 1).append("  ").append(wheel.getData()).append('\n');
            return;
        }
        if (view instanceof NumberPicker) {
            NumberPicker picker = (NumberPicker) view;
            String[] shown = picker.getDisplayedValues();
            out.append(indent).append("picker ").append(allPickers().indexOf(picker)).append(": ").append(picker.getValue())
                    .append(" of ").append(picker.getMinValue()).append("..").append(picker.getMaxValue());
            if (shown != null) {
                out.append("  ").append(java.util.Arrays.toString(shown));
            }
            out.append('\n');
            return;
        }
        String name = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (name != null || (text != null && text.length() > 0)) {
            out.append(indent).append(name == null ? "-" : name).append("  ").append(view.getClass().getSimpleName());
            if (text != null && text.length() > 0) {
                out.append("  \"").append(text).append('"');
            } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
                out.append("  (").append(((TextView) view).getHint()).append(')');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Of a pager's pages, only the one in view.
                if (!(group instanceof ViewPager) || pageOf(child) == ((ViewPager) group).getCurrentItem()) {
                    describe(child, out, name == null ? indent : indent + "  ");
                }
            }
        }
    }
}
