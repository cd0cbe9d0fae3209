// Stand-in for the MAA agent's @Instrumented (the APM vendor SDK is not served by any registry): a
// marker its bytecode tool puts on classes it has rewritten (activities and inner WebViewClients).
// Nothing reads it.
package com.maa.android.agent.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Instrumented {
}
