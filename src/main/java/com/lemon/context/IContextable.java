/*
 * Contract for objects that can hand out a Context, which Contextable resolves.
 */
package com.lemon.context;

import android.content.Context;

public interface IContextable {

    // Context 访问
    Context getContext();

}
