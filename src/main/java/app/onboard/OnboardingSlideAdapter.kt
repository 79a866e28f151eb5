package app.onboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnefen.suzukiconnect.global.jp.data.onboard.Slide
import java.util.ArrayList
import androidx.viewpager.widget.PagerAdapter as BasePagerAdapter
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Class to handle inflating the slides' views and binding their data
 */
class OnboardingSlideAdapter(val context: Context, slideItems: ArrayList<Slide>) : BasePagerAdapter() {

    val slides: List<Slide> = slideItems


    /**
     * Calculates the amount of slides given to the adapter
     *
     * 0 -> @return slides.size
     */
    override fun getCount(): Int { return slides.size }


    /**
     * Detects if view being displayed is associated with a slide
     *
     * 0 -> @return view == obj
     */
    override fun isViewFromObject(view: View, obj:Any) : Boolean { return view == obj }


    /**
     * Handles initial instantiation of the AdapterView
     * Dynamically binds the data in slides to their respective views
     *
     * 0 -> @param container which will contain the generated view
     * 0 -> @param pos pointing to current slide
     */
    override fun instantiateItem(container: ViewGroup, pos: Int) : Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false, so inflate returns the slide view rather than the container. The
        // view is attached explicitly below.
        val view = inflater.inflate(R.layout.slide_layout, container, false)

        // The page must be in the container before it is returned. destroyItem later removes this
        // same view.
        container.addView(view)

        val ivSlide = view.findViewById<ImageView>(R.id.imageView)
        val tvHeading = view.findViewById<TextView>(R.id.tvHeading)
        val tvSubHeading = view.findViewById<TextView>(R.id.tvSubHeading)

        // pos must lie in 0 until slides.size, or the lookups throw.
        ivSlide.setImageResource(slides[pos].image)
        tvHeading.text = slides[pos].heading
        tvSubHeading.text = slides[pos].subHeading

        // The returned view is itself the page key, which is why isViewFromObject compares view
        // with obj. destroyItem casts it back to ConstraintLayout, so the slide layout root must
        // be one.
        return view
    }

    /**
     * Removes a slide from the view
     *
     * 0 -> @param container which currently contains the view
     * 0 -> @param obj pointing to a ConstraintLayout
     */
    override fun destroyItem(container: ViewGroup, pos: Int, obj: Any) { container.removeView(obj as ConstraintLayout) }

}
