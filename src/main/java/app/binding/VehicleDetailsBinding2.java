/*
 * Keeps final references to nineteen views of a vehicle details layout: eleven constraint layouts,
 * a scroll view, a linear content layout and six text views, all assigned once in the constructor
 * in parameter order. Subclasses must implement bindVariables, and the base class is told to watch
 * zero observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VehicleDetailsBinding2 extends ViewDataBinding {


    public VehicleDetailsBinding2(Object _bindingComponent, View _root
        ,  androidx.constraintlayout.widget.ConstraintLayout layout0
        , androidx.constraintlayout.widget.ConstraintLayout layout1
        , androidx.constraintlayout.widget.ConstraintLayout layout2
        , androidx.constraintlayout.widget.ConstraintLayout layout3
        , androidx.constraintlayout.widget.ConstraintLayout layout4
        , androidx.constraintlayout.widget.ConstraintLayout layout5
        , android.widget.TextView titleView
        , androidx.constraintlayout.widget.ConstraintLayout layout6
        , android.widget.TextView subtitleView
        , androidx.constraintlayout.widget.ConstraintLayout layout7
        , androidx.constraintlayout.widget.ConstraintLayout layout8
        , android.widget.ScrollView scrollView
        , android.widget.TextView detailView
        , androidx.constraintlayout.widget.ConstraintLayout layout9
        , android.widget.TextView textView1
        , android.widget.TextView textView2
        , android.widget.TextView textView3
        , androidx.constraintlayout.widget.ConstraintLayout layout10
        , android.widget.LinearLayout contentLayout
        ) {
        // Zero means the base class tracks no observable fields, so no field change triggers a
        // rebind through this class.
        super(_bindingComponent, _root, 0);
        // Fields are matched to parameters by name, not by position. A subclass must pass the
        // views in this exact order, because neighbouring parameters share a type and a swap would
        // still compile.
        this.layout0 = layout0;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.titleView = titleView;
        this.layout6 = layout6;
        this.subtitleView = subtitleView;
        this.layout7 = layout7;
        this.layout8 = layout8;
        this.scrollView = scrollView;
        this.detailView = detailView;
        this.layout9 = layout9;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.layout10 = layout10;
        this.contentLayout = contentLayout;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout layout0;

    public final androidx.constraintlayout.widget.ConstraintLayout layout1;

    public final androidx.constraintlayout.widget.ConstraintLayout layout2;

    public final androidx.constraintlayout.widget.ConstraintLayout layout3;

    public final androidx.constraintlayout.widget.ConstraintLayout layout4;

    public final androidx.constraintlayout.widget.ConstraintLayout layout5;

    /**
     * Text views are interleaved with layouts in the parameter list; for example, titleView sits
     * between layout5 and layout6, so counting arguments by type alone misplaces them.
     */
    public final android.widget.TextView titleView;

    public final androidx.constraintlayout.widget.ConstraintLayout layout6;

    public final android.widget.TextView subtitleView;

    public final androidx.constraintlayout.widget.ConstraintLayout layout7;

    public final androidx.constraintlayout.widget.ConstraintLayout layout8;

    public final android.widget.ScrollView scrollView;

    public final android.widget.TextView detailView;

    public final androidx.constraintlayout.widget.ConstraintLayout layout9;

    public final android.widget.TextView textView1;

    public final android.widget.TextView textView2;

    public final android.widget.TextView textView3;

    public final androidx.constraintlayout.widget.ConstraintLayout layout10;

    public final android.widget.LinearLayout contentLayout;

    /**
     * Declared abstract with no parameters, so each concrete subclass decides what it binds.
     */
    public abstract void bindVariables();
}
