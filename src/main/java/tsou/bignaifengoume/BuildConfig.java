package tsou.bignaifengoume;

public final class BuildConfig
{
    public static final boolean DEBUG = true;
}
