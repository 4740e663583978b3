package com.dordano.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cp.mylibrary.utils.SharedPrefUtils;
import com.dordano.app.media.NEVideoView;
import com.dordano.app.ui.KeTangDetialActivity;
import com.dordano.app.ui.KeTangKeChengDetialActivityB;
import com.dordano.app.ui.LoginByCodeActivity;
import com.dordano.app.ui.PlayVideoActivity;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: the classroom tab, the course catalogue and details, the video players and the lessons. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {
    private static int nextPhone = 0;

    private Application app;

    @Before
    public void setUp() {
        AppHost.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /** A new account of this test's own, logged in through the SMS-code login screen. */
    private void newUser() {
        String phone = String.format("1390505%04d", nextPhone++ + (int) (System.nanoTime() % 5000));
        Activity login = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_get_code).performClick();
        AppHost.settle();
        ((TextView) login.findViewById(R.id.et_code)).setText(AppHost.backend().lastCode(phone));
        login.findViewById(R.id.tv_sure).performClick();
        AppHost.settle();
        assertNotNull("logged in", UserManageUtil.getLoginUser(app));
    }

    private Activity open(Class<? extends Activity> type, Intent intent) {
        Activity a = Robolectric.buildActivity(type, intent).setup().get();
        AppHost.settle();
        return a;
    }

    /** Opens the screen that the app last asked for. */
    private Activity next(Class<? extends Activity> expected) {
        Activity a = AppHost.startNext();
        assertNotNull("a screen was opened", a);
        assertEquals(expected, a.getClass());
        return a;
    }

    private static String texts(Activity a) {
        return AppHost.visibleTexts(a).toString();
    }

    private static Intent intent(String... extras) {
        Intent i = new Intent();
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        return i;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- job 2: the catalogue

    @Test
    public void catalogueListsTheSectionsAndASectionOpensTheCourseDetail() {
        Activity a = open(KeTangDetialActivity.class, intent(KeTangDetialActivity.KECHENG_ID, "C001"));
        assertTrue(texts(a), texts(a).contains("重疾险条款逐条读"));
        assertTrue(texts(a), texts(a).contains("马上学习"));
        ListView list = find(a.getWindow().getDecorView(), ListView.class);
        assertEquals(1 + 3, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(2), 2, 2);
        Activity detail = next(KeTangKeChengDetialActivityB.class);
        assertEquals("C001S02", detail.getIntent().getStringExtra(KeTangKeChengDetialActivityB.SUB_COURSE_ID));
        assertTrue(texts(detail), texts(detail).contains("重疾险条款逐条读"));
    }
}
