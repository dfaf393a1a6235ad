package app.hilt.component;

/**
 * Each array lists resource attribute ids, and several ids appear in more than one array, so
 * editing one array leaves the others unchanged.
 */
public abstract class AttrIds {
  /**
   * Arrays of this shape are passed to attribute lookups, which index results by array position;
   * reordering entries changes which index a caller reads.
   */
  public static final int[] iconAttrs = new int[] {
    0x7f040028
  };

  public static final int[] textAttrs = new int[] {
    0x7f040131, 0x7f04040e
  };

  public static final int[] colorAttrs = new int[] {
    0x7f040200, 0x7f04021c, 0x7f04035b, 0x7f04035c, 0x7f0404ad
  };

  public static final int[] sizeAttrs = new int[] {
    0x7f04004f, 0x7f04041c
  };

  public static final int[] paddingAttrs = new int[] {
    0x7f0401a7, 0x7f0404ad
  };

  /**
   * Ids are kept in ascending order here as in every other array; attribute lookups that expect
   * sorted ids depend on this.
   */
  public static final int[] layoutAttrs = new int[] {
    0x7f040038, 0x7f040194, 0x7f040210, 0x7f040264, 0x7f0402e4, 0x7f040316, 0x7f04034f, 0x7f0403f3
  };

  public static final int[] shapeAttrs = new int[] {
    0x7f040204, 0x7f040424
  };

  public static final int[] strokeAttrs = new int[] {
    0x7f040354
  };

  public static final int[] tintAttrs = new int[] {
    0x7f040010, 0x7f0404ab
  };

  public static final int[] marginAttrs = new int[] {
    0x7f04021c, 0x7f040454
  };

  public static final int[] dividerAttrs = new int[] {
    0x7f040070, 0x7f0403ae, 0x7f0403af, 0x7f0403b0
  };

  public static final int[] gravityAttrs = new int[] {
    0x7f040326
  };

  public static final int[] fontAttrs = new int[] {
    0x7f040211, 0x7f0404ad
  };

  public static final int[] backgroundAttrs = new int[] {
    0x7f04013a, 0x7f0404ad
  };

  public static final int[] radiusAttrs = new int[] {
    0x7f0404db
  };

  public static final int[] progressAttrs = new int[] {
    0x7f04008a, 0x7f0401ff, 0x7f040201, 0x7f040202, 0x7f040393, 0x7f0403ca, 0x7f0404ad
  };

  public static final int[] borderAttrs = new int[] {
    0x7f0401ff, 0x7f040424, 0x7f0404ad
  };

  public static final int[] elevationAttrs = new int[] {
    0x7f040424, 0x7f0404ad
  };

  public static final int[] contentAttrs = new int[] {
    0x7f040197, 0x7f04035d, 0x7f0403dd, 0x7f040424, 0x7f0404ad
  };

  public static final int[] visibilityAttrs = new int[] {
    0x7f04008a, 0x7f040239, 0x7f04042e, 0x7f0404ad
  };

  public static final int[] insetAttrs = new int[] {
    0x7f040456, 0x7f040481
  };

  public static final int[] lineAttrs = new int[] {
    0x7f04022e, 0x7f040237, 0x7f04023a, 0x7f04023e, 0x7f0403cc, 0x7f0404ad
  };

  public static final int[] scrollAttrs = new int[] {
    0x7f04038c
  };

}
