/*
 * Keeps a root view and chosen child views by id in a SparseArray, and attaches itself as the
 * root's tag so that from() can recover it later without calling findViewById again. The setters
 * look up the cached view. They do nothing when an id was not passed to the constructor or its
 * view was not found under the root.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** 通过保存所有子View的引用，实现View的快速查找 */
public final class ViewHolder {

    private SparseArray<View> views = new SparseArray<View>();

    public ViewHolder(View root, int... ids) {
        // Replaces any tag already set on the root.
        root.setTag(this);
        // Key 0 holds the root, so findView(0) returns it.
        views.put(0, root);
        for (int id : ids) {
            // An id not found under the root is stored as null, which the setters treat like an
            // unregistered id.
            views.put(id, root.findViewById(id));
        }
    }

    public static ViewHolder from(View view) {
        Object tag = view.getTag();
        if (tag instanceof ViewHolder) {
            return (ViewHolder) tag;
        }
        // Null when the view has no tag or its tag is not a ViewHolder.
        return null;
    }

    public final View findView(int id) {
        return views.get(id);
    }

    public final void setText(int id, String text) {
        // The cast throws ClassCastException if the id belongs to a view that is not a TextView.
        TextView view = (TextView) views.get(id);
        if (view != null) {
            view.setText(text);
        }
    }

    public final void setImageOrDefault(int id, ImageLoader loader, String url, int defaultResId) {
        ImageView view = (ImageView) views.get(id);
        if (view != null) {
            // A null or empty url shows the default resource, and any other url goes to the
            // loader.
            if (TextUtils.isEmpty(url)) {
                view.setImageResource(defaultResId);
            } else {
                loader.display(url, view);
            }
        }
    }

    public final void setImage(int id, ImageLoader loader, String url) {
        // With 0 as the default, setImageResource(0) clears the drawable, so an empty url leaves
        // the view blank.
        setImageOrDefault(id, loader, url, 0);
    }

    public final void hide(int id) {
        View view = views.get(id);
        if (view != null) {
            // GONE removes the view from layout, while setInvisible below hides it but keeps its
            // space.
            view.setVisibility(View.GONE);
        }
    }

    public final void show(int id) {
        View view = views.get(id);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public final void setInvisible(int id) {
        View view = views.get(id);
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

}
