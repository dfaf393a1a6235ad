package devicedetail;

/**
 * The fragment's generated component is cast to this type during attach.
 */
public interface DetailFragmentComponent {
}
