package com.obranor.teach.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obranor.teach.android.moudle.splash.ui.SplashActivity;
import com.obranor.teach.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the app under Robolectric with the stand-in server, launched at SplashActivity as the
 * launcher does, driven by typed lines (see README). Not a test: surefire's patterns don't match it.
 * Three lines stand for programs around the app that aren't rebuilt: {@code parent} for a parent asking
 * about a class in the parents' app, {@code apply} for a teacher asking to join from a school's invite page,
 * {@code release} for the backend's operator publishing a newer build.
 */
@RunWith(RobolectricTestRunner.class)
public class Drive {

    @Test
    public void drive() throws Exception {
        StandInServer server = AppHost.server();
        shadowOf(AppHost.app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
                "android.permission.READ_CONTACTS", "android.permission.CALL_PHONE");
        HostContacts.register();
        HostGallery.register();
        HostGallery.camera();
        AppHost host = new AppHost();
        host.launch(SplashActivity.class);
        show(host);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            // Lines of three arguments, the last one a text with spaces (push, parent, apply, release).
            String[] four = line.trim().split("\\s+", 4);
            try {
                switch (words[0]) {
                    case "quit":
                        return;
                    case "ls":
                        break;
                    case "click":
                        host.click(words[1]);
                        break;
                    case "type":
                        host.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "longclick":
                        host.longClick(words[1]);
                        break;
                    case "item":
                        host.item(words[1], Integer.parseInt(words[2]));
                        break;
                    case "scan":
                        host.scan(line.trim().substring(5));
                        break;
                    case "push":
                        host.push(four[1], four[2], four[3]);
                        break;
                    case "launch":
                        // The launcher icon tapped after the app exited: a new process starts at SplashActivity.
                        host = new AppHost();
                        host.launch(SplashActivity.class);
                        break;
                    case "reinstall":
                        host.reinstall(SplashActivity.class);
                        break;
                    case "answer":
                        host.answer();
                        break;
                    case "menu":
                        host.menu(words[1]);
                        break;
                    case "contact":
                        HostContacts.add(words[1], words[2].split(" "));
                        System.out.println("phone book: " + words[1] + " " + words[2]);
                        break;
                    case "parent":
                        server.parentAsks(four[1], four[2], four[3]);
                        break;
                    case "apply":
                        server.teacherApplies(four[1], four[2], four[3]);
                        break;
                    case "release":
                        server.publishRelease(Integer.parseInt(four[1]), four[2], four[3]);
                        break;
                    case "swipe":
                        host.swipe(words[1], Integer.parseInt(words[2]));
                        break;
                    case "pick":
                        host.pick(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                        break;
                    case "back":
                        host.back(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                        break;
                    case "wait":
                        // The app reads the machine's clock too (the time grids' guard against a second tap).
                        long millis = Long.parseLong(words[1]);
                        long until = System.currentTimeMillis() + millis;
                        host.settle(millis);
                        Thread.sleep(Math.max(0, until - System.currentTimeMillis()));
                        break;
                    case "shot":
                        View root = host.dialog() != null ? host.dialog().getWindow().getDecorView() : host.current().getWindow().getDecorView();
                        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                        root.draw(new Canvas(bitmap));
                        try (FileOutputStream out = new FileOutputStream(words[1])) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        }
                        System.out.println("saved " + words[1]);
                        break;
                    default:
                        System.out.println("commands: ls | click ID | longclick ID | item ID N | menu ID | type ID TEXT | pick N VALUE | answer | launch | reinstall | push RECEIVE|OPENED TITLE EXTRAJSON | scan TEXT | contact NAME PHONE... | swipe ID N | parent NAME CLASS TEXT | apply SCHOOL NAME PHONE | release CODE NAME TEXT | back [N] | wait MS | shot FILE.png | quit");
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            show(host);
        }
    }

    private static void show(AppHost host) {
        String toast = host.newToast();
        if (!toast.isEmpty()) {
            System.out.println("toast: " + toast);
        }
        for (AppHost.Ask ask : host.asks) {
            System.out.println("another app is asked: " + ask.intent);
        }
        System.out.print(host.describe());
        System.out.println("> ");
    }
}
