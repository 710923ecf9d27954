/*
 * Joins several date-time printers and parsers into one, so a whole pattern prints or parses in a
 * single call. The constructor splits an alternating printer/parser list into two arrays,
 * flattening nested composites. Each side is usable only when it has entries and none of them is
 * null; otherwise its array is null and the matching print or parse methods call
 * Checks.unsupported. Printing runs the printers in list order; parsing feeds each parser the
 * position the previous one returned.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public final class CompositePrinterParser implements kw1, iw1 {

    public final kw1[] printers;
    public final iw1[] parsers;
    /**
     * Sums the c() of every printer, and 0 when printing is unsupported; parsedLength does the
     * same with e().
     */
    public final int printedLength;
    public final int parsedLength;

    // The list alternates printer and parser entries; nested composites are flattened
    public CompositePrinterParser(ArrayList arrayList) {
        ArrayList printerElements = new ArrayList();
        ArrayList parserElements = new ArrayList();
        int size = arrayList.size();
        // Even indexes hold printers and odd ones parsers, so an odd-sized list fails at get(i +
        // 1). Example: [A, B, C, D], where C is a composite with printers X and Y, yields printers
        // A, X, Y and parsers B, D.
        for (int i = 0; i < size; i += 2) {
            Object object = arrayList.get(i);
            // A composite adds only the side matching its slot; if that side is null it adds
            // nothing.
            if (object instanceof CompositePrinterParser) {
                kw1[] nestedPrinters = ((CompositePrinterParser) object).printers;
                if (nestedPrinters != null) {
                    for (int index = 0; index < nestedPrinters.length; index++) {
                        printerElements.add(nestedPrinters[index]);
                    }
                }
            } else {
                printerElements.add(object);
            }

            object = arrayList.get(i + 1);
            if (object instanceof CompositePrinterParser) {
                iw1[] nestedParsers = ((CompositePrinterParser) object).parsers;
                if (nestedParsers != null) {
                    for (int index = 0; index < nestedParsers.length; index++) {
                        parserElements.add(nestedParsers[index]);
                    }
                }
            } else {
                parserElements.add(object);
            }
        }

        // A single null entry disables printing entirely, since there is no partial printer array.
        if (printerElements.contains(null) || printerElements.isEmpty()) {
            this.printers = null;
            this.printedLength = 0;
        } else {
            size = printerElements.size();
            this.printers = new kw1[size];
            int countPrinterVariables = 0;

            for(int j1 = 0; j1 < size; ++j1) {
                kw1 element = (kw1) printerElements.get(j1);
                countPrinterVariables += element.c();
                this.printers[j1] = element;
            }

            this.printedLength = countPrinterVariables;
        }

        if (parserElements.contains(null) || parserElements.isEmpty()) {
            this.parsers = null;
            this.parsedLength = 0;
        } else {
            size = parserElements.size();
            this.parsers = new iw1[size];
            int countParserVariables = 0;

            for(int j2 = 0; j2 < size; ++j2) {
                iw1 element = (iw1) parserElements.get(j2);
                countParserVariables += element.e();
                this.parsers[j2] = element;
            }

            this.parsedLength = countParserVariables;
        }

    }

    @Override
    public final int e() {
        return this.parsedLength;
    }

    @Override
    public final int c() {
        return this.printedLength;
    }

    @Override
    public final int b(lo0 state, CharSequence text, int position) {
        iw1[] parsers = this.parsers;
        if (parsers != null) {
            int length = parsers.length;

            // Each parser starts at the position returned by the one before it. A negative result
            // ends the loop and is returned as is: if the second of three parsers returns -5, the
            // third never runs and -5 is returned.
            for(int index = 0; index < length && position >= 0; position = parsers[index].b(state, text, position), ++index) {
            }

            return position;
        } else {
            // Returns 0 only if Checks.unsupported itself returns.
            Checks.unsupported();
            return 0;
        }
    }

    @Override
    public final void d(StringBuilder builder, z42 fields, Locale locale) throws IOException {
        kw1[] printers = this.printers;
        if (printers != null) {
            // The default locale is looked up once here, so every printer sees the same non-null
            // locale.
            if (locale == null) {
                locale = Locale.getDefault();
            }

            int length = printers.length;
            int index = 0;

            while(index < length) {
                kw1 printer = printers[index];
                printer.d(builder, fields, locale);
                ++index;
            }

        } else {
            Checks.unsupported();
        }
    }

    /**
     * Same order and locale handling as d, but prints an instant in a chronology, offset and zone
     * to an Appendable.
     */
    @Override
    public final void a(Appendable appendable, long instant, wp2 system, int offset, ro0 zone, Locale locale) throws IOException {
        kw1[] printers = this.printers;
        if (printers != null) {
            if (locale == null) {
                locale = Locale.getDefault();
            }

            int length = printers.length;

            for(int index = 0; index < length; ++index) {
                kw1 printer = printers[index];
                printer.a(appendable, instant, system, offset, zone, locale);
            }

        } else {
            Checks.unsupported();
        }
    }
}
