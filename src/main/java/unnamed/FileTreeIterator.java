/*
 * Iterator with two modes, fixed by the constructor used. Mode 0 walks a file tree from a root
 * file. It keeps a stack of directory walkers and pushes a new walker whenever a walker reports a
 * subdirectory. Mode 1 lazily filters the elements of a source sequence. Both modes reuse the same
 * fields and follow a small state machine. hasNext computes at most one item ahead, and next hands
 * out that item or computes one itself. remove is refused in both modes.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Objects;

public final class FileTreeIterator implements Iterator, KMappedMarker {
    /**
     * 0 means file-tree walking and 1 means sequence filtering.
     */
    public final int mode;
    /**
     * In mode 0, 0 means compute on demand, 1 means a file is ready, 2 means finished, and 3 means
     * advancing. A throw during the walk leaves state 3, and hasNext then logs a failure. In mode
     * 1, -1 means unknown, 1 means an element is ready, and 0 means exhausted.
     */
    public int state;
    public final Sequence walkSpec;
    /**
     * In mode 0, current holds the file ready to return and pendingEntries holds the walker stack.
     * In mode 1, current holds the source iterator and pendingEntries holds the matched element.
     */
    public Object current;
    public Object pendingEntries;

    public FileTreeIterator(FileTreeWalk walkSpec) {
        this.mode = 0;
        this.walkSpec = walkSpec;
        ArrayDeque stack = new ArrayDeque();
        this.pendingEntries = stack;
        File rootFile = (File) walkSpec.b;
        // A root that is neither a directory nor a file, such as a missing path, leaves state 2,
        // so the iteration is empty.
        if (rootFile.isDirectory()) {
            stack.push(createWalker(rootFile));
        } else if (rootFile.isFile()) {
            stack.push(new SingleFileState(Objects.requireNonNull(rootFile)));
        } else {
            this.state = 2;
        }
    }

    public FileTreeIterator(FilteringSequence walkSpec) {
        this.mode = 1;
        this.walkSpec = walkSpec;
        this.current = walkSpec.a.iterator();
        this.state = -1;
    }

    public void computeNext() {
        FilteringSequence spec = (FilteringSequence) this.walkSpec;
        Iterator it = (Iterator) this.current;
        while (it.hasNext()) {
            Object element = it.next();
            // An element is kept when spec.c's Boolean result equals spec.b. For example, with b
            // false, only elements for which c returns false pass. Rejected elements are consumed
            // from the source and lost.
            if (((Boolean) spec.c.invoke(element)).booleanValue() == spec.b) {
                this.pendingEntries = element;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    public DirectoryState createWalker(File root) {
        // Ordinal 0 gives a top-down walker and 1 gives a bottom-up walker. Any other ordinal goes
        // to Preconditions2.fail().
        int fileWalkDirection = ((FileWalkDirection) ((FileTreeWalk) this.walkSpec).c).ordinal();
        if (fileWalkDirection != 0) {
            if (fileWalkDirection == 1) {
                return new BottomUpDirectoryState(Objects.requireNonNull(root));
            }
            Preconditions2.fail();
            return null;
        }
        return new TopDownDirectoryState(Objects.requireNonNull(root));
    }

    public boolean advanceToNextFile() {
        this.state = 3;
        ArrayDeque stack = (ArrayDeque) this.pendingEntries;
        File nextFile = null;
        while (true) {
            FileSource topWalker = (FileSource) stack.peek();
            // An empty stack means every walker is exhausted and the walk is over.
            if (topWalker == null) {
                break;
            }

            File topFile = topWalker.getFile();
            // A walker returning null is exhausted. Popping it lets the loop resume with its
            // parent walker.
            if (topFile == null) {
                stack.pop();
            } else {
                int stackDepth = stack.size();
                // A file is returned when it is the walker's own directory, is not a directory, or
                // the depth limit is reached. Any other subdirectory gets a new walker pushed, and
                // the loop queries that walker next.
                if (topFile.equals(topWalker.file) || !topFile.isDirectory() || stackDepth >= Integer.MAX_VALUE) {
                    nextFile = topFile;
                    break;
                } else {
                    stack.push(createWalker(topFile));
                }
            }
        }

        if (nextFile != null) {
            this.current = nextFile;
            this.state = 1;
            return true;
        } else {
            this.state = 2;
            return false;
        }
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                boolean available = false;
                int currentState = this.state;
                if (currentState != 0) {
                    available = true;
                    if (currentState != 1) {
                        if (currentState == 2) {
                            available = false;
                        } else {
                            AppLog.log("hasNext called when the iterator is in the FAILED state.");
                            available = false;
                        }
                    }
                } else {
                    available = advanceToNextFile();
                }
                return available;
            default:
                // Only one element is fetched ahead. Repeated hasNext calls reuse it until next
                // consumes it.
                if (this.state == -1) computeNext();
                return this.state == 1;
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                Object result = null;
                // A file prefetched by hasNext is returned, and state drops to 0 so the next call
                // walks on.
                if (this.state == 1) {
                    this.state = 0;
                    result = (File) this.current;
                } else if (this.state == 2 || !advanceToNextFile()) {
                    ErrorUtils.throwNoSuchElement();
                } else {
                    this.state = 0;
                    result = (File) this.current;
                }
                return result;
            default:
                if (this.state == -1) computeNext();
                if (this.state == 0) {
                    ErrorUtils.throwNoSuchElement();
                    return null;
                } else {
                    Object next = this.pendingEntries;
                    // Clearing the slot and returning to -1 makes the following hasNext or next
                    // fetch a fresh element.
                    this.pendingEntries = null;
                    this.state = -1;
                    return next;
                }
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
