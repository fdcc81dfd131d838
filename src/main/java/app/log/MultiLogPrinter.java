/*
 * Sends each log call to every added Printer in the order added, and Builder assembles one
 * instance.
 */
package app.log;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个sink输出日志
 *
 */
public class MultiLogPrinter implements Printer {

    private List<Printer> printers = new ArrayList<>();

    @Override
    public void println(int level, String tag, String content) {
        if (printers == null) {
            return;
        }
        for (Printer printer : printers) {
            printer.println(level, tag, content);
        }
    }

    public void addPrinter(Printer printer) {
        if (printer == null) {
            return;
        }
        // Null printers are skipped; getPrinters returns this same list, so changes made through
        // it alter where later lines go.
        printers.add(printer);
    }

    public List<Printer> getPrinters() {
        return printers;
    }

    @Override
    public void flush() {
        for (Printer printer : printers) {
            printer.flush();
        }
    }

    @Override
    public void release() {
        for (Printer printer : printers) {
            printer.release();
        }
        // Because the list is cleared after release, later println calls reach no printer until
        // new ones are added.
        printers.clear();
    }

    public static class Builder {
        private MultiLogPrinter dispatcher;

        public Builder() {
            dispatcher = new MultiLogPrinter();
        }

        public Builder addPrinter(Printer printer) {
            this.dispatcher.addPrinter(printer);
            return this;
        }

        /**
         * Returns the same instance on each call, so addPrinter after build still changes it.
         */
        public MultiLogPrinter build() {
            return dispatcher;
        }
    }
}
