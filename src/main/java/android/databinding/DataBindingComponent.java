package android.databinding;

/** Referenced by the data binding library; the data binding compiler would generate it. */
public interface DataBindingComponent {
}
