/*
 * Turns two setup tips into tappable text and opens the next one-key setup step. initViews builds
 * one shared tips dialog, then marks a phrase inside each tip string with a ListenerSpan. Tapping
 * a phrase fills the dialog's title and body for that phrase and shows it. The activity's own
 * onClick handles both the layout's start button, which opens OneKeyStepTwoActivity, and the
 * dialog's cancel button.
 */
package com.veldavio.microshare.module.device.view.add;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import app.mvp.presenter.BasePresenter;

public class OneKeyStepFirstActivity extends BaseActivity {

    /**
     * One dialog serves both phrases, and each click rewrites titleView and tipsView before
     * showing it. The dialog therefore always describes the phrase tapped last.
     */
    private Dialog tipsDialog;
    private TextView titleView;
    private TextView tipsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onekey_step_first);
    }

    @Override
    public void initViewsAfterInflate() {
        this.findViewById(R.id.tvStart).setOnClickListener(this);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.one_key_add));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);

        initTipsDialog();
        String onekeyTips1 = getString(R.string.onekey_step_first_tips_four);
        String onekeyClickinfo2 = getString(R.string.onekey_indicator_light);
        // The phrase must occur inside the tip text, because indexOf returns -1 otherwise and the
        // span would start at -1. For a tip "Watch the indicator light" and the phrase "indicator
        // light", indexStart2 is 10 and the span covers 10 to 25.
        int indexStart2 = onekeyTips1.indexOf(onekeyClickinfo2);
        TextView tvTips2 = findViewById(R.id.tvTipOne);
        tvTips2.setText(buildClickableText(getString(R.string.onekey_step_first_tips_four), indexStart2, indexStart2 + onekeyClickinfo2.length(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTitleView(OneKeyStepFirstActivity.this).setText(getString(R.string.onekey_indicator_light_title));
                getTipsView(OneKeyStepFirstActivity.this).setText(getString(R.string.onekey_indicator_light_tips));
                getTipsDialog(OneKeyStepFirstActivity.this).show();
            }
        }));
        // LinkMovementMethod delivers touches to the ClickableSpan. Without it the phrase is drawn
        // as a link, but taps reach no listener.
        tvTips2.setMovementMethod(LinkMovementMethod.getInstance());

        String onekeyTips2 = getString(R.string.onekey_step_first_tips_five);
        String onekeyClickinfo3 = getString(R.string.onekey_reset);
        int indexStart3 = onekeyTips2.indexOf(onekeyClickinfo3);
        TextView tvTips3 = findViewById(R.id.tvTipTwo);
        tvTips3.setText(buildClickableText(getString(R.string.onekey_step_first_tips_five), indexStart3, indexStart3 + onekeyClickinfo3.length(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTitleView(OneKeyStepFirstActivity.this).setText(getString(R.string.onekey_reset_title));
                getTipsView(OneKeyStepFirstActivity.this).setText(getString(R.string.onekey_reset_tips));
                getTipsDialog(OneKeyStepFirstActivity.this).show();
            }
        }));
        tvTips3.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Wraps the whole tip in a SpannableString and makes only start to end clickable.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
     */
    private SpannableString buildClickableText(String srcTips, int start, int end, View.OnClickListener clickListener) {
        SpannableString poplineString = new SpannableString(srcTips);
        poplineString.setSpan(new ListenerSpan(clickListener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return poplineString;
    }

    /**
     * Has to run before either phrase can be tapped, since the span listeners read the three
     * fields assigned here. The dialog's cancel button is routed to this activity's onClick, and
     * its image view is hidden for both tips.
     */
    private void initTipsDialog() {
        tipsDialog = new Dialog(this, R.style.customDialog);
        tipsDialog.setContentView(R.layout.dialog_tips);
        tipsDialog.findViewById(R.id.tvCancel).setOnClickListener(this);
        titleView = tipsDialog.findViewById(R.id.tvTitle);
        tipsDialog.findViewById(R.id.ivTips).setVisibility(View.GONE);
        tipsView = tipsDialog.findViewById(R.id.tvTips);
    }

    /**
     * Static accessors that let the anonymous listeners in initViews reach the dialog and its two
     * text views.
     */
    public static
    TextView getTitleView(OneKeyStepFirstActivity activity) {
        return activity.titleView;
    }

    public static
    TextView getTipsView(OneKeyStepFirstActivity activity) {
        return activity.tipsView;
    }

    public static
    Dialog getTipsDialog(OneKeyStepFirstActivity activity) {
        return activity.tipsDialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvStart) {
            startActivity(new Intent(this, OneKeyStepTwoActivity.class));
        }else if (id == R.id.tvCancel){
            tipsDialog.dismiss();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    /**
     * Inner, non-static class, so updateDrawState can call the activity's getResources. It
     * forwards span clicks to the wrapped listener and draws the phrase underlined in deep green.
     */
    public class ListenerSpan extends ClickableSpan implements View.OnClickListener {

        private final View.OnClickListener listener;

        public ListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.deep_green));
            ds.setAntiAlias(true);
            ds.setUnderlineText(true);
        }
    }
}
