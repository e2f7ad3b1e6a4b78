package unnamed;

public abstract class NamedAction extends FragmentAction {
    public NamedAction(BaseFragment fragment, String str) {
        super(fragment, str);
    }
}
