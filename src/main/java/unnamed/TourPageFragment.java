/*
 * Builds one tour page from the position stored in its arguments and reads the images from the
 * hosting activity, which must be a TourActivity. The touch and click listeners share one object
 * to turn pages, and the done button ends the tour.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.TourActivity;

/**
 * One tour page: the page's image (dark variant in night mode). A tap on the left/right half turns the
 * page; the last page has the button that ends the tour.
 */
public final class TourPageFragment extends Fragment {
    public static TourPageFragment newInstance(int position) {
        TourPageFragment fragment = new TourPageFragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle so the position survives when the state pager recreates the
        // fragment.
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tour_page, container, false);
        int position = requireArguments().getInt("position");
        TourActivity activity = (TourActivity) requireActivity();
        boolean night = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        TypedArray images = night && activity.tourImagesDark != null ? activity.tourImagesDark : activity.tourImages;
        ImageView image = view.findViewById(R.id.tour_image);
        // A null array or a position past its end leaves the image empty instead of failing.
        if (images != null && position < images.length()) {
            image.setImageDrawable(images.getDrawable(position));
        }
        // One instance serves both listeners, so the click handler can read the downX that this
        // touch listener recorded.
        TourTouchListener touchListener = new TourTouchListener(activity);
        view.setOnTouchListener(touchListener);
        view.setOnClickListener(new ClickDispatcher2(22, touchListener));
        View done = view.findViewById(R.id.tour_done);
        // With PAGE_COUNT 6, only position 5 shows the button.
        done.setVisibility(position == TourPagerAdapter.PAGE_COUNT - 1 ? View.VISIBLE : View.GONE);
        done.setOnClickListener(v -> activity.finishTour());
        return view;
    }
}
