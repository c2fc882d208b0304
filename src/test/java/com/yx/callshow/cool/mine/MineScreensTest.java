/*
 * Covers the settings screen's cache size, cache clearing and update dialog, the about screen's
 * version, and the feedback form's checks and submission, each on an activity built by
 * Robolectric. Toasts are read through the toast helper, which first runs pending main-looper work
 * and then falls back to the text inside a custom toast view. Submitted feedback is read back from
 * the base class's server.
 */
package com.yx.callshow.cool.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.yx.callshow.cool.AppTestBase;
import com.yx.callshow.cool.R;
import com.yx.callshow.cool.dialog.DeleteCacheDialog;
import com.yx.callshow.cool.dialog.FxVersionDialog;
import com.yx.callshow.cool.ui.mine.AboutUsActivity;
import com.yx.callshow.cool.ui.mine.FeedbackActivity;
import com.yx.callshow.cool.ui.mine.MineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** Settings (cache, update), about us, feedback. */
public class MineScreensTest extends AppTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The latest toast's text, whether made by Toast.makeText or drawn in a toast view. */
    private static String toast() {
        // Idling first delivers toasts that were posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        // When the latest toast has no text of its own but carries a view, the text is read from
        // that view's android.R.id.message TextView.
        if (text == null && toast.getView() != null) {
            text = text(toast.getView(), android.R.id.message);
        }
        return text;
    }

    @Test
    public void settingsClearsTheCacheAndShowsTheNewerVersion() throws Exception {
        MineActivity page = Robolectric.buildActivity(MineActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // An empty cache is shown as 0.00B.
        assertEquals("0.00B", text(root, R.id.iv_sz_qchc));
        assertEquals("V 1.0.0", text(root, R.id.iv_update_right));

        View clear = page.findViewById(R.id.rl_sz_qchc);
        clear.performClick();
        // With nothing cached, the tap only shows a toast and no dialog.
        assertEquals("您的应用已经很干净了！", toast());

        // Writing 2048 bytes into the cache directory gives the second tap something to delete.
        File junk = new File(page.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[2048]);
        }
        Thread.sleep(600); // RxUtils.doubleClick drops a second tap within half a second (wall clock)
        clear.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // A non-empty cache asks for confirmation before deleting.
        assertTrue(confirm instanceof DeleteCacheDialog);
        confirm.findViewById(R.id.tv_sure).performClick();
        assertFalse(junk.exists());
        // After deleting, the size label is back to 0.00B.
        assertEquals("0.00B", text(root, R.id.iv_sz_qchc));

        page.findViewById(R.id.rl_update).performClick();
        // Polled for, since the update dialog shows after the tap rather than during it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof FxVersionDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V9.9.9", text(update.getWindow().getDecorView(), R.id.tv_version_id));
        assertTrue(text(update.getWindow().getDecorView(), R.id.tv_version_body).contains("新增来电秀视频"));
        update.findViewById(R.id.tv_sure).performClick(); // 立即更新: download, then the package installer
        // The install intent is started on the application, so it is read from the application's
        // shadow, not the activity's.
        waitFor(() -> shadowOf(page.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aboutUsShowsTheVersion() {
        AboutUsActivity page = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("关于我们", text(page.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("V1.0.0", text(page.getWindow().getDecorView(), R.id.tv_version));
    }

    @Test
    public void feedbackRefusesAWrongNumberAndSendsAValidOne() {
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        EditText idea = page.findViewById(R.id.et_idea);
        EditText phone = page.findViewById(R.id.et_phone);
        View commit = page.findViewById(R.id.tv_commit);

        idea.setText("铃".repeat(301));
        // Setting 301 characters keeps 300, so the limit also applies to text set in code.
        assertEquals(300, idea.length()); // the field stops at 300 characters
        idea.setText("铃声很好听");
        // The counter shows the length against 300, and the hint is hidden once there is text.
        assertEquals("5/300", text(root, R.id.tv_content_size));
        assertEquals(View.GONE, root.findViewById(R.id.tv_hinttext).getVisibility());
        // Ten digits are refused as a phone number.
        phone.setText("1380013800");
        commit.performClick();
        assertEquals("请输入正确的手机号码", toast());
        // A contact of spaces only counts as empty, which gives a different message from the
        // number check.
        phone.setText("           ");
        commit.performClick();
        assertEquals("反馈内容或者联系人不能为空", toast());
        // Neither refused tap reached the server.
        assertTrue(server.feedbacks().isEmpty());

        phone.setText("13800138000");
        commit.performClick();
        // A successful submit finishes the activity and then shows the thank-you toast.
        waitFor(page::isFinishing);
        assertEquals("感谢您的反馈", toast());
        assertEquals(1, server.feedbacks().size());
        Map<String, Object> sent = server.feedbacks().get(0);
        assertEquals("铃声很好听", sent.get("content"));
        assertEquals("13800138000", sent.get("contactInformation"));
        assertEquals("xkldx", sent.get("appSource"));
    }

    @Test
    public void contactDialogCopiesTheNumber() {
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        page.findViewById(R.id.tv_lxkf).performClick();
        // The ll_qun row in the contact dialog copies the number to the clipboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_qun).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
