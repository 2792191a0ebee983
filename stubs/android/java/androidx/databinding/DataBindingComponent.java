// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime, not served by any registry here).
// The app declares no binding adapters of its own, so the component carries no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
