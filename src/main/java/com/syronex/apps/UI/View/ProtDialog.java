/*
 * Turns the dialog message into consent text. setMsg appends 《用户协议》 as a clickable link that
 * starts PrivacyActivity from the dialog's context. The two-argument setMsg in BaseDialog also
 * calls this override, so a coloured message keeps the link.
 */
package com.syronex.apps.UI.View;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.syronex.apps.UI.Main.Member.PrivacyActivity;

/** Consent dialog: the message ends with a tappable 《用户协议》 that opens PrivacyActivity. */
public class ProtDialog extends BaseDialog<ProtDialog> {

    public ProtDialog(Context context) {
        super(context);
    }

    @Override
    public ProtDialog setMsg(String msg) {
        // The span runs from the end of msg to the end of the text, so it covers only the appended
        // words. For example, a 10-character msg gives a span from 10 to 16.
        SpannableString text = new SpannableString(msg + "《用户协议》");
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, PrivacyActivity.class));
            }
        }, msg.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_msg.setText(text);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }
}
