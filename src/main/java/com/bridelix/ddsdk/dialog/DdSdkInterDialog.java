/*
 * Shows an interstitial ad as a dialog fragment: the factory stores a margin in the arguments, and
 * onCreateView inflates the layout once, sizes the image from that margin and the screen
 * orientation, then hands loading to DdSdkInterDialogModel. The model fills iv, tvLogo and ly, and
 * may dismiss the dialog when something fails. A touch on the close button stores its press point
 * in the model and a click stores its bounds, and onDismiss reports both with the model's ids
 * before calling the shared close callback.
 */
package com.bridelix.ddsdk.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bridelix.ddsdk.R;
import com.bridelix.ddsdk.ad.DdSdkInterAd;
import com.bridelix.ddsdk.base.BaseDialogFragment;
import com.bridelix.ddsdk.model.DdSdkInterDialogModel;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.ToolsUtil;

public class DdSdkInterDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Inflated root, kept across view re-creation so that inflation, setup and the network request
     * run only once per fragment instance.
     */
    private View view;
    private DdSdkInterDialogModel model;
    public Activity ac;

    public ImageView iv;
    public ImageView ivClose;

    public ConstraintLayout ly;
    public TextView tvLogo;

    /**
     * Margin around the image in dp; it stays 24 when the fragment has no arguments.
     */
    private float marginDp = 24f;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null != getDialog() && null != getDialog().getWindow()) {
            getDialog().getWindow().setBackgroundDrawable(
                    new ColorDrawable(0x00000000));
        }

        if (view == null) {
            view = inflater.inflate(R.layout.dg_ddsdk_inter, container, false);

            // Created before initView because its constructor fills ac, which initView reads for
            // the screen size.
            model = new DdSdkInterDialogModel(this);
            //设置背景margin
            if (null != getArguments()) {
                float margin = getArguments().getFloat("margin");
                marginDp = margin;
                // Out-of-range values fall back to 24: 30 stays 30, while -5 or 60 become 24; the
                // limits 0 and 48 are kept.
                if (margin < 0) {
                    marginDp = 24f;
                } else {
                    if (margin > 48) {
                        marginDp = 24f;
                    }
                }
            }

            findView();
            initView();
            initOnClick(this, iv, ivClose);
            // Runs last because the response handler writes into iv, tvLogo and ly, which must
            // already be found.
            model.post();
        }

        initFragment(view);
        return view;
    }

    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The close bounds stay 0 unless the close button was clicked first, for example when the
        // model dismisses on an error.
        DdSdkReportModel.reportClose(model.isoUrl, "16", model.adsId, closeLeft, closeTop, model.touchX, model.touchY, closeWidth, closeHeight);
        DdSdkInterAd.callback.close();
    }

    private void findView() {
        iv = view.findViewById(R.id.iv);
        ivClose = view.findViewById(R.id.ivClose);
        tvLogo = view.findViewById(R.id.tvLogo);
        ly = view.findViewById(R.id.ly);
    }

    private void initView() {
        /*设置背景margin*/
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
        lp.bottomMargin = ToolsUtil.dp2px(marginDp);
        lp.leftMargin = ToolsUtil.dp2px(marginDp);
        lp.topMargin = ToolsUtil.dp2px(marginDp);
        lp.rightMargin = ToolsUtil.dp2px(marginDp);
        // Portrait screens (width below height) get a 640:960 image, landscape ones 960:640.
        if (ToolsUtil.getWidth(ac) < ToolsUtil.getHeight(ac)) {
            lp.dimensionRatio = "640:960";
        } else {
            lp.dimensionRatio = "960:640";
        }
        iv.setLayoutParams(lp);

        // The close button becomes visible only 2000 ms after setup.
        new Handler().postDelayed(() -> ivClose.setVisibility(View.VISIBLE), 2000);

        ivClose.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                model.touchX = event.getX();
                model.touchY = event.getY();
            }
            // Returning false leaves the event unconsumed, so the click listener on ivClose still
            // fires.
            return false;
        });
    }

    private int closeLeft = 0;
    private int closeTop = 0;
    private int closeWidth = 0;
    private int closeHeight = 0;

    @Override public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            // Bounds are read before dismiss() so that onDismiss can send them in the close
            // report.
            closeLeft = v.getLeft();
            closeTop = v.getTop();
            closeWidth = v.getWidth();
            closeHeight = v.getHeight();
            dismiss();
        }
    }

    /**
     * The margin travels in the arguments Bundle so it survives fragment re-creation; onCreateView
     * checks its range.
     */
    public static DdSdkInterDialog init(Float margin) {
        DdSdkInterDialog fragment = new DdSdkInterDialog();
        Bundle bundle = new Bundle();
        bundle.putFloat("margin", margin);
        fragment.setArguments(bundle);
        return fragment;
    }
}
