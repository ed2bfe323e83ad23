/*
 * Stand-in for androidx.databinding (the data-binding runtime is not served; see README.md).
 * The app-level mapper that the data-binding compiler generates: it joins the app's own mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.obvebex.livechat");
    }
}
