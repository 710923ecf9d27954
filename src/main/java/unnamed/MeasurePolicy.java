/*
 * Sets out a Compose layout's measuring contract. measure() turns measurables and packed
 * constraints into a MeasureResult. Four further methods take the same list plus an int size and
 * return an int.
 */
package unnamed;

import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

import java.util.List;

public interface MeasurePolicy {
    int b(IntrinsicMeasureScope context, List measurables, int size);

    MeasureResult measure(MeasureScope context, List measurables, long constraints);

    int c(IntrinsicMeasureScope context, List measurables, int size);

    int h(IntrinsicMeasureScope context, List measurables, int size);

    int j(IntrinsicMeasureScope context, List measurables, int size);
}
