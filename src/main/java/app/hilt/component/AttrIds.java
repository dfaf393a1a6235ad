/*
 * Collects theme attribute resource ids from the app's generated R class into public static int
 * arrays, one named group per kind of styling value; an id may be listed in several groups.
 */
package app.hilt.component;

import io.mirilin.dalretia.R;

/**
 * Abstract with only static members, so there is nothing to instantiate.
 */
public abstract class AttrIds {
  public static final int[] iconAttrs = new int[] {
    R.attr.dal_icon_attr_0
  };

  public static final int[] textAttrs = new int[] {
    R.attr.dal_text_attr_0, R.attr.dal_text_attr_1
  };

  /**
   * Five ids; dal_color_attr_4 also appears in the padding, font, background, progress, border,
   * elevation, content, visibility and line groups, so changing that attribute affects every one
   * of them.
   */
  public static final int[] colorAttrs = new int[] {
    R.attr.dal_color_attr_0, R.attr.dal_color_attr_1, R.attr.dal_color_attr_2, R.attr.dal_color_attr_3, R.attr.dal_color_attr_4
  };

  public static final int[] sizeAttrs = new int[] {
    R.attr.dal_size_attr_0, R.attr.dal_size_attr_1
  };

  /**
   * Pairs a padding attribute with dal_color_attr_4 rather than a second padding id.
   */
  public static final int[] paddingAttrs = new int[] {
    R.attr.dal_padding_attr_0, R.attr.dal_color_attr_4
  };

  /**
   * Largest group, with eight ids at positions 0 to 7.
   */
  public static final int[] layoutAttrs = new int[] {
    R.attr.dal_layout_attr_0, R.attr.dal_layout_attr_1, R.attr.dal_layout_attr_2, R.attr.dal_layout_attr_3, R.attr.dal_layout_attr_4, R.attr.dal_layout_attr_5, R.attr.dal_layout_attr_6, R.attr.dal_layout_attr_7
  };

  public static final int[] shapeAttrs = new int[] {
    R.attr.dal_shape_attr_0, R.attr.dal_shape_attr_1
  };

  public static final int[] strokeAttrs = new int[] {
    R.attr.dal_stroke_attr_0
  };

  public static final int[] tintAttrs = new int[] {
    R.attr.dal_tint_attr_0, R.attr.dal_tint_attr_1
  };

  /**
   * Holds dal_color_attr_1 and dal_margin_attr_1; no dal_margin_attr_0 is listed.
   */
  public static final int[] marginAttrs = new int[] {
    R.attr.dal_color_attr_1, R.attr.dal_margin_attr_1
  };

  public static final int[] dividerAttrs = new int[] {
    R.attr.dal_divider_attr_0, R.attr.dal_divider_attr_1, R.attr.dal_divider_attr_2, R.attr.dal_divider_attr_3
  };

  public static final int[] gravityAttrs = new int[] {
    R.attr.dal_gravity_attr_0
  };

  public static final int[] fontAttrs = new int[] {
    R.attr.dal_font_attr_0, R.attr.dal_color_attr_4
  };

  public static final int[] backgroundAttrs = new int[] {
    R.attr.dal_background_attr_0, R.attr.dal_color_attr_4
  };

  public static final int[] radiusAttrs = new int[] {
    R.attr.dal_radius_attr_0
  };

  public static final int[] progressAttrs = new int[] {
    R.attr.dal_progress_attr_0, R.attr.dal_progress_attr_1, R.attr.dal_progress_attr_2, R.attr.dal_progress_attr_3, R.attr.dal_progress_attr_4, R.attr.dal_progress_attr_5, R.attr.dal_color_attr_4
  };

  /**
   * Built entirely from ids that other groups also list: one progress, one shape and one color id.
   */
  public static final int[] borderAttrs = new int[] {
    R.attr.dal_progress_attr_1, R.attr.dal_shape_attr_1, R.attr.dal_color_attr_4
  };

  public static final int[] elevationAttrs = new int[] {
    R.attr.dal_shape_attr_1, R.attr.dal_color_attr_4
  };

  /**
   * dal_shape_attr_1 here is the same id used by shapeAttrs, borderAttrs and elevationAttrs.
   */
  public static final int[] contentAttrs = new int[] {
    R.attr.dal_content_attr_0, R.attr.dal_content_attr_1, R.attr.dal_content_attr_2, R.attr.dal_shape_attr_1, R.attr.dal_color_attr_4
  };

  /**
   * Starts with dal_progress_attr_0, shared with progressAttrs; dal_visibility_attr_0 is not
   * listed.
   */
  public static final int[] visibilityAttrs = new int[] {
    R.attr.dal_progress_attr_0, R.attr.dal_visibility_attr_1, R.attr.dal_visibility_attr_2, R.attr.dal_color_attr_4
  };

  public static final int[] insetAttrs = new int[] {
    R.attr.dal_inset_attr_0, R.attr.dal_inset_attr_1
  };

  public static final int[] lineAttrs = new int[] {
    R.attr.dal_line_attr_0, R.attr.dal_line_attr_1, R.attr.dal_line_attr_2, R.attr.dal_line_attr_3, R.attr.dal_line_attr_4, R.attr.dal_color_attr_4
  };

  public static final int[] scrollAttrs = new int[] {
    R.attr.dal_scroll_attr_0
  };

}
