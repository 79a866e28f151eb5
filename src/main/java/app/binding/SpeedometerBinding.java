/*
 * Declares a binding that holds the views of a gauge screen: two MultiStateSwitch controls, eight
 * text views, an ArcSeekBar inside a RelativeLayout, three images and a button. The constructor
 * stores the sixteen views in the order given, and subclasses implement setOnSelected, which takes
 * no arguments.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.ui.customview.ArcSeekBar;
import com.jalnefen.suzukiconnect.global.jp.ui.customview.customswitchtab.MultiStateSwitch;

public abstract class SpeedometerBinding extends ViewDataBinding {

    public final MultiStateSwitch mainSwitch;
    public final TextView speedText;
    public final TextView speedUnitText;
    public final TextView odometerText;
    public final TextView tripText;
    public final ArcSeekBar gaugeView;
    public final RelativeLayout gaugeLayout;
    public final TextView gaugeValueText;
    public final ImageView iconView;
    public final TextView titleText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    /**
     * Holds the view passed as the thirteenth view argument, ventilateSwitch_; modeText below
     * likewise holds ventilateText_.
     */
    public final MultiStateSwitch modeSwitch;
    public final TextView modeText;
    public final Button actionButton;
    public final TextView footerText;

    public SpeedometerBinding(Object bindingComponent, View root_
        , com.jalnefen.suzukiconnect.global.jp.ui.customview.customswitchtab.MultiStateSwitch mainSwitch_, android.widget.TextView speedText_, android.widget.TextView speedUnitText_, android.widget.TextView odometerText_, android.widget.TextView tripText_, com.jalnefen.suzukiconnect.global.jp.ui.customview.ArcSeekBar gaugeView_, android.widget.RelativeLayout gaugeLayout_, android.widget.TextView gaugeValueText_, android.widget.ImageView iconView_, android.widget.TextView titleText_, android.widget.ImageView leftIcon_, android.widget.ImageView rightIcon_, com.jalnefen.suzukiconnect.global.jp.ui.customview.customswitchtab.MultiStateSwitch ventilateSwitch_, android.widget.TextView ventilateText_, android.widget.Button actionButton_, android.widget.TextView footerText_
    ) {
        // The 0 tells ViewDataBinding that this binding tracks no observable fields.
        super(bindingComponent, root_, 0);
        this.mainSwitch = mainSwitch_;
        this.speedText = speedText_;
        this.speedUnitText = speedUnitText_;
        this.odometerText = odometerText_;
        this.tripText = tripText_;
        this.gaugeView = gaugeView_;
        this.gaugeLayout = gaugeLayout_;
        this.gaugeValueText = gaugeValueText_;
        this.iconView = iconView_;
        this.titleText = titleText_;
        this.leftIcon = leftIcon_;
        this.rightIcon = rightIcon_;
        this.modeSwitch = ventilateSwitch_;
        this.modeText = ventilateText_;
        this.actionButton = actionButton_;
        this.footerText = footerText_;
    }
    public abstract void setOnSelected();
}
