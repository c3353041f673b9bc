// Stands for the interface that the data-binding compiler generates (the build runs without it).
// No layout here uses a binding adapter, so it names none.
package androidx.databinding;

public interface DataBindingComponent {
}
