/*
 * Keeps one map marker as two child views of the map view, an icon image and an info window, both
 * placed by top-left margins inside the FrameLayout. Each setter stores its value and calls
 * updateLayout, which turns the geographic position into screen pixels through the native bridge.
 * It then pins the icon at its anchor and places the info window next to the icon, turning the
 * window's offset with the icon's rotation. Tapping the icon opens this marker's window, closes
 * the others' and centres the camera on the marker, unless the map's marker listener returns
 * false. The window is either the built-in title and snippet layout or a view from the map's
 * adapter.
 */
package com.bratetor.android.zms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetor.android.zms.maps.model.CameraPosition;
import com.bratetor.android.zms.maps.model.LatLng;
import com.bratetor.android.zms.maps.model.Marker;
import com.bratetor.android.zms.maps.model.MarkerOptions;
import com.bratetor.android.zms.maps.model.delegate.MarkerDelegate;

import java.util.UUID;

final class MarkerImpl implements MarkerDelegate {
    private final MapView mapView;
    private final Context context;
    private final String markerId;
    /**
     * Fractions of the icon's width and height marking the point that sits on the position, so
     * (0.5, 1.0) puts the bottom middle of the icon on the map point; it is also the rotation
     * pivot.
     */
    private PointF anchor;
    /**
     * Fractions of the info window's own size giving the point of the window that is placed on the
     * attach point.
     */
    private PointF infoWindowAnchor;
    /**
     * Fractions of the icon's size, measured from the icon's top-left corner, giving the attach
     * point for the info window before rotation.
     */
    private PointF infoWindowOffset;
    private boolean visible;
    private boolean infoWindowShown;
    private String title;
    private String snippet;
    private Bitmap icon;
    private ImageView iconView;
    private View infoWindowView;
    private float alpha;
    private float rotation;
    private LatLng position;
    private ZDCMap.InfoWindowAdapter infoWindowAdapter;
    // アダプタが返したビューを詳細ウィンドウに使っているか
    private boolean customInfoWindow;
    /**
     * Measured size of the current icon bitmap; the icon's layout params and all anchor and offset
     * math use it, so it is replaced whenever the icon changes.
     */
    private Size2 iconSize = new Size2();

    /**
     * Assigned from outside this class; listeners and the adapter receive it, so it should be set
     * before a click or showInfoWindow can happen.
     */
    Marker marker;

    public MarkerImpl(MapView mapView, MarkerOptions opts) {
        System.getProperty("line.separator");
        markerId = UUID.randomUUID().toString();
        this.mapView = mapView;
        this.context = mapView.getContext();

        // MarkerOptionsからの取得
        alpha = opts.getAlpha();
        anchor = new PointF(opts.getAnchorU(), opts.getAnchorV());
        visible = opts.isVisible();
        position = opts.getPosition();
        rotation = opts.getRotation();
        infoWindowAnchor = new PointF(opts.getInfoWindowAnchorU(), opts.getInfoWindowAnchorV());
        infoWindowOffset = new PointF(opts.getInfoWindowPositionU(), opts.getInfoWindowPositionV());
        title = opts.getTitle();
        snippet = opts.getSnippet();
        if (opts.getIcon() != null) {
            // Keeps a private mutable copy, so remove and setIcon can recycle it without touching
            // the caller's bitmap.
            this.icon = opts.getIcon().copy(opts.getIcon().getConfig(), true);
        } else this.icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.marker);

        // マーカーアイコンの登録
        iconView = new ImageView(mapView.getContext());
        iconView.setImageBitmap(icon);
        // An unspecified measure spec gives the bitmap's natural pixel size, which then fixes the
        // icon view's width and height.
        iconSize = measureView(iconView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                Size2.getWidth(iconSize),
                Size2.getHeight(iconSize)
        );
        params.gravity = Gravity.TOP | Gravity.LEFT;
        iconView.setLayoutParams(params);
        // Stays invisible until updateLayout has a screen point for the position and applies the
        // visible flag.
        iconView.setVisibility(View.INVISIBLE);
        iconView.bringToFront();
        mapView.addView(iconView);

        // 詳細ウィンドウの登録
        infoWindowView = new InfoWindowLayout(context);
        // The built-in window is still empty here, so this size is only a start; updateLayout sets
        // the real size from the content.
        Size2 z = measureView(infoWindowView);
        params = new FrameLayout.LayoutParams(
                Size2.getWidth(z),
                Size2.getHeight(z)
        );
        params.gravity = Gravity.TOP | Gravity.LEFT;
        infoWindowView.setLayoutParams(params);
        infoWindowView.bringToFront();
        infoWindowView.setVisibility(View.INVISIBLE);
        mapView.addView(infoWindowView);

        // マーカーに対するイベント処理の登録
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The default action runs when no listener is set or when the listener returns
                // true; a false return skips the window and camera changes.
                if (getMapView(MarkerImpl.this).getMarkerClickListener() != null
                        ? getMapView(MarkerImpl.this).getMarkerClickListener().onMarkerClick(marker)
                        : true) {
                    // Matches this marker by its id to open its window only if closed, and closes
                    // every other marker's window, so at most one built-in selection is open after
                    // a tap.
                    for (MarkerImpl m : getMapView(MarkerImpl.this).getMarkers().values()) {
                        if (MarkerImpl.getMarkerId(m) == MarkerImpl.getMarkerId(MarkerImpl.this)) {
                            if (!m.isInfoWindowShown())
                                MarkerImpl.this.showInfoWindow();
                        } else m.hideInfoWindow();
                    }
                    // Starts from the current camera and changes only its target, so the map pans
                    // to the marker.
                    CameraPosition.Builder builder = CameraPosition.builder(getMapView(MarkerImpl.this).getCameraPosition());
                    builder.target(getPosition());
                    getMapView(MarkerImpl.this).applyCameraUpdate(CameraUpdateFactory.newCameraPosition(builder.build()));
                }
            }
        });

        // 詳細ウインドウに対するイベント処理の登録
        infoWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getMapView(MarkerImpl.this).getInfoWindowClickListener() != null) {
                    getMapView(MarkerImpl.this).getInfoWindowClickListener().onInfoWindowClick(marker);
                }
            }
        });
        infoWindowView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (getMapView(MarkerImpl.this).getInfoWindowLongClickListener() != null) {
                    getMapView(MarkerImpl.this).getInfoWindowLongClickListener().onInfoWindowLongClick(marker);
                }
                // Returning true consumes the long press, so a normal click is not fired after it.
                return true;
            }
        });
    }

    /**
     * Rounds to the nearest int: 2.5 gives 3, -2.6 gives -3 and -2.5 gives -2, because negative
     * values take the second branch and are truncated toward zero.
     */
    private int roundToInt( double x )
    {
        double s;
        s = x + 0.5;
        if ( s > 0 ) return (int)s;
        return (int)(x - 0.49999999999999);
    }

    public static String getMarkerId(MarkerImpl markerImpl) {
        return markerImpl.markerId;
    }

    @Override
    public void showInfoWindow() {
        // A hidden marker never opens its window, and its shown flag is left as it was.
        if (!visible) return;
        // Rebuilds the window from the map's current adapter on each show, so a changed or removed
        // adapter takes effect; with no adapter a fresh built-in layout replaces the old one.
        setInfoWindowAdapter(mapView.getInfoWindowAdapter());
        infoWindowView.setVisibility(View.VISIBLE);
        infoWindowShown = true;
        // The icon is raised first and the window second, so the window ends up drawn above the
        // icon.
        iconView.bringToFront();
        infoWindowView.bringToFront();
        mapView.updateView();
    }

    @Override
    public float getRotation() {
        return rotation;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    @Override
    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    @Override
    public String getId() {
        return markerId;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public float getAlpha() {
        return alpha;
    }

    /** マーカーアイコンと詳細ウィンドウの配置を更新する
     */
    public void updateLayout() {
        // マーカーアイコンの表示位置の決定
        final String k = mapView.getMapId();
        final LatLng ml = position;
        // A null result means the point cannot be placed on screen; the views are then left where
        // they were, and a new icon stays invisible.
        Point xy = JniBridge.LatLng2Screen(k, ml.latitude, ml.longitude);
        if (xy == null) return;

        // 透明度，回転角度の指定
        iconView.setAlpha(alpha);
        iconView.setRotation(rotation);
        iconView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

        // アイコンのアンカーの設定
        float cx = Size2.getWidth(iconSize) * anchor.x;
        float cy = Size2.getHeight(iconSize) * anchor.y;
        iconView.setPivotX(cx);
        iconView.setPivotY(cy);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
        // Example: a 40x60 icon with anchor (0.5, 1.0) gives cx 20 and cy 60, so a screen point
        // (300, 400) gives top-left margins (280, 340).
        layoutParams.setMargins(xy.x - (int) cx, xy.y - (int) cy, 0, 0);
        iconView.setLayoutParams(layoutParams);

        // 詳細ウィンドウの表示領域の設定
        Size2 viewSize;

        // The built-in window shows title and snippet; an empty title keeps it hidden even when it
        // is marked shown.
        if (!customInfoWindow) {
            ((InfoWindowLayout) infoWindowView).setTitle(title);
            ((InfoWindowLayout) infoWindowView).setSnippet(snippet);

            if ("".equals(title)) infoWindowView.setVisibility(View.INVISIBLE);
            else infoWindowView.setVisibility(infoWindowShown ? View.VISIBLE : View.INVISIBLE);
            viewSize = ((InfoWindowLayout) infoWindowView).measureContent();
            // The measured content is clamped to the map's width and height so the window never
            // grows larger than the map.
            Size2.setWidth(viewSize, mapView.getMapWidth() < Size2.getWidth(viewSize) ? mapView.getMapWidth() : Size2.getWidth(viewSize));
            Size2.setHeight(viewSize, mapView.getMapHeight() < Size2.getHeight(viewSize) ? mapView.getMapHeight() : Size2.getHeight(viewSize));
        } else {
            infoWindowView.setVisibility(infoWindowShown ? View.VISIBLE : View.INVISIBLE);
            // An adapter view is used at its natural size without clamping.
            viewSize = measureView(infoWindowView);
        }

        layoutParams = (FrameLayout.LayoutParams) infoWindowView.getLayoutParams();
        layoutParams.width = Size2.getWidth(viewSize);
        layoutParams.height = Size2.getHeight(viewSize);

        // 詳細ウィンドウの表示位置の決定
        int borderX = roundToInt(layoutParams.width * infoWindowAnchor.x);
        int borderY = roundToInt(layoutParams.height * infoWindowAnchor.y);

        // The attach point in icon pixels; offset (0.5, 0) on a 40x60 icon gives (20, 0), the
        // icon's top middle.
        int offsetX = roundToInt(Size2.getWidth(iconSize) * infoWindowOffset.x);
        int offsetY = roundToInt(Size2.getHeight(iconSize) * infoWindowOffset.y);

        // Negated because the vector below uses an upward y axis, where turning by minus the
        // rotation matches the icon's clockwise turn on screen.
        double r = Math.toRadians(-rotation);
        double SIN = Math.sin(r);
        double COS = Math.cos(r);

        // Where the window's top-left would go if its anchor sat on the icon's top-left corner.
        int markerX = xy.x - borderX - (int) cx;
        int markerY = xy.y - borderY - (int) cy;
        // The attach point relative to the pivot, with y flipped to point up; in the example this
        // gives (0, 60).
        int vX = (offsetX - (int) cx);
        int vY = -(offsetY + (-(int) cy));

        // アイコンの回転に合わせてオフセットを回転させる
        int rotatedX = (int) (COS * vX - SIN * vY + (int) cx);
        int rotatedY = (int) -(COS * vY + SIN * vX + (-(int) cy));
        int finalX = markerX + rotatedX;
        int finalY = markerY + rotatedY;
        layoutParams.setMargins(finalX, finalY, 0, 0);
        infoWindowView.setLayoutParams(layoutParams);
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    public static MapView getMapView(MarkerImpl markerImpl) {
        return markerImpl.mapView;
    }

    @Override
    public void hideInfoWindow() {
        infoWindowView.setVisibility(View.INVISIBLE);
        infoWindowShown = false;
    }

    /** マーカー削除 */
    @Override
    public void remove() {
        // Takes both views out of the map and drops this marker from the map's set; the object
        // should not be used afterwards, since its bitmap is recycled.
        mapView.removeView(iconView);
        mapView.removeView(infoWindowView);
        mapView.removeMarker(markerId);

        if (this.icon != null) {
            icon.recycle();
            icon = null;
        }
        // Clears the drawable so the view no longer holds the recycled bitmap.
        iconView.setImageDrawable(null);
        iconView.setBackground(null);
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        updateLayout();
    }

    @Override
    public void setInfoWindowAnchor(float u, float v) {
        infoWindowAnchor.set(u, v);
        updateLayout();
    }

    /** インフォーウィンドウのオフセット
     * @param u
     * @param v
     */
    @Override
    public void setInfoWindowAnchorOffset(float u, float v) {
        infoWindowOffset.set(u, v);
        updateLayout();
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        // Only the icon is toggled here; the info window keeps its state until the next
        // updateLayout.
        iconView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** アイコンのアンカー
     * @param u
     * @param v
     */
    @Override
    public void setAnchor(float u, float v) {
        anchor.set(u, v);
        updateLayout();
    }

    /** アイコン
     * @param bitmap
     */
    @Override
    public void setIcon(Bitmap bitmap) {
        // Recycles the previous private copy before keeping a new copy of the caller's bitmap.
        if (this.icon != null) this.icon.recycle();
        this.icon = bitmap.copy(bitmap.getConfig(), true);
        iconView.setImageBitmap(icon);
        // Re-measures and resizes the icon view so the anchor and offset math uses the new
        // bitmap's size.
        iconSize = measureView(iconView);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
        layoutParams.width = Size2.getWidth(iconSize);
        layoutParams.height = Size2.getHeight(iconSize);
        iconView.setLayoutParams(layoutParams);
        updateLayout();
    }

    @Override
    public void setPosition(LatLng position) {
        this.position = position;
        updateLayout();
    }

    /**
     * 回転角度
     * @param rotation
     */
    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
        updateLayout();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        updateLayout();
    }

    @Override
    public void setSnippet(String snippet) {
        this.snippet = snippet;
        updateLayout();
    }

    /**
     * @param infoWindowAdapter
     */
    public void setInfoWindowAdapter(ZDCMap.InfoWindowAdapter infoWindowAdapter) {
        this.infoWindowAdapter = infoWindowAdapter;
        if (infoWindowAdapter != null) {
            // A null view from the adapter leaves the current window and its mode unchanged.
            View view = infoWindowAdapter.getInfoWindow(marker);
            if (view != null) {
                customInfoWindow = true;
                // The adapter's view replaces the current window in the map and is shown only
                // through the shown flag in updateLayout.
                mapView.removeView(infoWindowView);
                infoWindowView = view;
                infoWindowView.setVisibility(View.INVISIBLE);
                mapView.addView(infoWindowView);
                updateLayout();
            }
        } else {
            // With no adapter, a fresh built-in layout is always built and given the same click
            // and long-click handling as in the constructor.
            if (infoWindowView != null) mapView.removeView(infoWindowView);
            customInfoWindow = false;
            Size2 z;
            infoWindowView = new InfoWindowLayout(context);
            z = measureView(infoWindowView);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    Size2.getWidth(z),
                    Size2.getHeight(z)
            );
            params.gravity = Gravity.TOP | Gravity.LEFT;
            infoWindowView.setLayoutParams(params);
            infoWindowView.bringToFront();
            infoWindowView.setVisibility(View.INVISIBLE);
            mapView.addView(infoWindowView);

            // 詳細ウインドウに対するイベント処理の登録
            infoWindowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getMapView(MarkerImpl.this).getInfoWindowClickListener() != null) {
                        getMapView(MarkerImpl.this).getInfoWindowClickListener().onInfoWindowClick(marker);
                    }
                }
            });
            infoWindowView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (getMapView(MarkerImpl.this).getInfoWindowLongClickListener() != null) {
                        getMapView(MarkerImpl.this).getInfoWindowLongClickListener().onInfoWindowLongClick(marker);
                    }
                    return true;
                }
            });
            updateLayout();
        }
    }

    /**
     * An unspecified spec on both axes measures the view's natural size with no upper bound.
     */
    private Size2 measureView(View view) {
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, width);
        return new Size2(view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Mutable width and height pair in pixels, read and written through static helpers that take
     * the instance.
     */
    public final class Size2 {
        private int width = 0;
        private int height = 0;

        public Size2() {}

        public Size2(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public static int getWidth(Size2 size) {
            return size.width;
        }

        public static int getHeight(Size2 size) {
            return size.height;
        }

        @Override
        public String toString() {
            return String.format("(%d, %d)", width, height);
        }

        public static int setWidth(Size2 size, int width) {
            size.width = width;
            return size.width;
        }

        public static int setHeight(Size2 size, int height) {
            size.height = height;
            return size.height;
        }
    }

    /**
     * The snippet view carries the balloon background and fills the layout; the single-line bold
     * title is drawn on top of it.
     */
    public final class InfoWindowLayout extends RelativeLayout {
        private final TextView snippetView;
        private final TextView titleView;
        private final Context context;

        public InfoWindowLayout(Context context) {
            super(context);
            this.context = context;
            snippetView = new TextView(context);
            snippetView.setBackgroundResource(R.drawable.infowindow);
            snippetView.setGravity(Gravity.CENTER);
            snippetView.setMaxLines(2);
            snippetView.setEllipsize(TextUtils.TruncateAt.END);
            snippetView.setHorizontallyScrolling(true);
            snippetView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            titleView = new TextView(context);
            titleView.setGravity(Gravity.CENTER);
            titleView.setMaxLines(1);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setHorizontallyScrolling(true);
            titleView.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            snippetView.setLayoutParams(layoutParams);
            addView(snippetView);
            addView(titleView);
        }

        /** 内容から測った表示サイズ */
        public Size2 measureContent() {
            // Height always comes from the snippet view; width comes from the snippet unless the
            // title has at least as many characters, as in title "Station" (7) against snippet
            // "\nExit" (5).
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int width = 0;
            int height = 0;
            snippetView.measure(widthSpec, widthSpec);
            width = snippetView.getMeasuredWidth();
            height = snippetView.getMeasuredHeight();
            if (titleView.getText().length() >= snippetView.getText().length()) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                titleView.measure(widthSpec, widthSpec);
                // タイトルの方が長いときはタイトル幅に余白を足す
                width = titleView.getMeasuredWidth() + 10;
            }
            return new Size2(width, height);
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }

        /**
         * The title's width follows the window's width, so its centre gravity centres it across
         * the balloon; the cast works because addView gave it RelativeLayout params.
         */
        @Override
        public void setLayoutParams(ViewGroup.LayoutParams params) {
            super.setLayoutParams(params);
            LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
            layoutParams.width = params.width;
            titleView.setLayoutParams(layoutParams);
        }

        public void setSnippet(String snippet) {
            // The leading line separator leaves the snippet's first line blank under the title, so
            // with two lines at most only one line of snippet shows.
            snippetView.setText(System.getProperty("line.separator") + (snippet == null ? "" : snippet));
        }
    }
}
