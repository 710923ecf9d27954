/*
 * Script-callable "log" function that evaluates its arguments in the caller's scope and passes
 * them to the host's LogCollector. The include-stack and flush flags are fixed at construction.
 * With one argument, that argument is the message, logged at level 3. Otherwise the first argument
 * is a numeric level, the second is the message, and the third to fifth become string extras. The
 * function always returns undefined.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends NamedFunction {
    public final boolean flushImmediately;
    public final LogHost host;
    public final boolean includeStack;
    public LogFunction(LogHost logHost, boolean z, boolean z2) {
        super("log");
        this.host = logHost;
        this.includeStack = z;
        this.flushImmediately = z2;
    }
    @Override
    public final JsValue call(JsScope jsScope, List list) {
        int level;
        TypeConverter.checkMinArgs(1, "log", list);
        if (list.size() != 1) {
            MultiRoleHolder multiRoleHolder = (MultiRoleHolder) jsScope.evaluator;
            JsValue jsValue = (JsValue) list.get(0);
            JsScope jsScope2 = jsScope;
            MultiRoleHolder multiRoleHolder2 = (MultiRoleHolder) jsScope.evaluator;
            // The level argument is evaluated as a number and converted with toInt32 before
            // mapping.
            int i = TypeConverter.toInt32(multiRoleHolder.evaluate(jsScope2, jsValue).asNumber());
            // Map the script's level argument to the logger's level.
            if (i != 2) {
                if (i != 3) {
                    level = 5;
                    if (i != 5) {
                        level = i != 6 ? 3 : 2;
                    }
                } else {
                    level = 1;
                }
            } else {
                level = 4;
            }
            String message = multiRoleHolder2.evaluate(jsScope2, (JsValue) list.get(1)).asString();
            // With exactly two arguments the extras list is empty.
            if (list.size() == 2) {
                List list2 = Collections.EMPTY_LIST;
                ((LogCollector) this.host.logger).dispatchLog(level, message, list2, this.includeStack, this.flushImmediately);
                return JsValue.UNDEFINED;
            }
            ArrayList arrayList = new ArrayList();
            // At most three extras are kept. With seven arguments only positions 2, 3 and 4 are
            // evaluated, and the rest are ignored.
            for (int i2 = 2; i2 < Math.min(list.size(), 5); i2++) {
                arrayList.add(multiRoleHolder2.evaluate(jsScope2, (JsValue) list.get(i2)).asString());
            }
            ((LogCollector) this.host.logger).dispatchLog(level, message, arrayList, this.includeStack, this.flushImmediately);
            return JsValue.UNDEFINED;
        }
        List list3 = Collections.EMPTY_LIST;
        String message = ((MultiRoleHolder) jsScope.evaluator).evaluate(jsScope, (JsValue) list.get(0)).asString();
        ((LogCollector) this.host.logger).dispatchLog(3, message, list3, this.includeStack, this.flushImmediately);
        return JsValue.UNDEFINED;
    }
}
