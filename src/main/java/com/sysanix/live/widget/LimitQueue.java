/*
 * Bounded FIFO queue backed by a LinkedList. offer evicts from the head until there is room and
 * then appends at the tail. poll, peek, iterator and size go straight to the list.
 */
package com.sysanix.live.widget;

import java.util.AbstractQueue;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * First-in first-out queue of at most limit elements: adding to a full queue drops the oldest.
 */
public class LimitQueue<E> extends AbstractQueue<E> {
    private final int limit;
    private final LinkedList<E> queue = new LinkedList<>();

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    @Override
    public boolean offer(E e) {
        // A limit of 0 or less rejects every element, so add() inherited from AbstractQueue throws
        // IllegalStateException.
        if (limit <= 0) return false;
        while (queue.size() >= limit) {
            queue.poll();
        }
        return queue.offer(e);
    }

    @Override
    public E poll() {
        return queue.poll();
    }

    @Override
    public E peek() {
        return queue.peek();
    }

    @Override
    public Iterator<E> iterator() {
        return queue.iterator();
    }

    @Override
    public int size() {
        return queue.size();
    }

}
