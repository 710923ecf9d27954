package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.LocationSpotsActivity;
import com.melvelio.melvelio.ui.SpotsPreviewActivity;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of several two-argument bodies chosen by kind. Each body casts target, a0 and a1 to its
 * own types, so kind and target must be set together. Any kind not listed, including negatives,
 * runs the default branch.
 */
@SuppressWarnings({"OptionalGetWithoutIsPresent", "TypeMayBeWeakened"})
public final class LambdaDispatcher
    implements kotlin.jvm.functions.Function2
{
    public final int kind;

    public final Object target;

    // The first argument is not stored. Only opcode and target matter.
    public LambdaDispatcher(final int ignored, final int opcode, final Object target)
    {
        kind = opcode;
        this.target = target;
    }

    public LambdaDispatcher(final int opcode, final Object target)
    {
        kind = opcode;
        this.target = target;
    }

    /** Same as invoke (LocationSpotsActivity's name for it). */
    public final Object dispatch(final Object a0, final Object a1)
    {
        return invoke(a0, a1);
    }

    @SuppressWarnings({"StatementWithEmptyBody", "SwitchWithTooFewBranches"})
    @Override
    public final Object invoke(final Object a0, final Object a1)
    {
        switch(kind)
        {
            case 0:
            {
                final SpotStatsTracker that = (SpotStatsTracker)target;
                // Both arguments must be Long and divide as doubles, e.g. 3 and 4 give 0.75. A
                // zero divisor gives Infinity or NaN instead of throwing.
                final double newRate = (double)(Long)a0 / (Long)a1;
                that.setRatio(newRate);
                return kotlin.Unit.INSTANCE;
            }
/* STAYS OUT (dispC): Compose composable-lambda bodies (kinds 1-5); Compose runtime internals not served; only ComposeAction (Compose) builds kind 4
            case 1:
            {
                final ContentBlock targetFlow = (ContentBlock)target;
                targetFlow.render(ChangedFlags.update(1), (UiComposer)a0);
                return UnitValue.INSTANCE;
            }
            case 2:
            {
                final ObserverDispatcher target = (ObserverDispatcher)this.target;
                final int x = (Integer)a0;
                // These checks are independent, so an object of several types is handled by each
                // matching branch.
                if(a1 instanceof ObservedItem)
                {
                    final ObservedItem element = (ObservedItem)a1;
                    SlotSet elements = (SlotSet)target.trackedItems;

                    // The set is created on the first tracked item and kept on the dispatcher for
                    // later calls.
                    if(elements == null)
                    {
                        final int capacity = ScatterDefaults.capacity;
                        elements = new SlotSet();
                        target.trackedItems = elements;
                    }

                    // Each item goes into both the tracked set and the pending list.
                    elements.insert(element);
                    ((ArrayStorage)target.pending).append(element);
                }
                if(a1 instanceof ObservedNode)
                    target.dispatch((ObservedNode)a1);
                if(a1 instanceof ReleasedItem)
                    ((ReleasedItem)a1).onRelease();
                return UnitValue.INSTANCE;
            }
            case 3:
            {
                final SectionContent targetFlow = (SectionContent)target;
                targetFlow.render(ChangedFlags.update(1), (UiComposer)a0);
                return UnitValue.INSTANCE;
            }
            case 4:
            {
                final ValueSource arg = (ValueSource)target;
                UiComposer composer = (UiComposer)a0;
                int changed = (Integer)a1;
                // Rendering depends on bit 0 of changed and on whether its low two bits equal 2.
                // Otherwise the group is skipped.
                if(composer.shouldRender(changed & 1, (changed & 3) != 2))
                    NodeUtils.emit(0.0F, 0.0F, (int)((MeasuredValue)StateReader.read(arg.state, arg)).value, 0L, composer, 6);
                else
                    composer.skipGroup();
                return UnitValue.INSTANCE;
            }
            case 5:
            {
                final SettingsSnapshot arg = (SettingsSnapshot)target;
                SnapshotContent.show(arg, (UiComposer)a0, ChangedFlags.update(1));
                return UnitValue.INSTANCE;
            }
*/
            case 6:
            {
                final LocationSpotsActivity that = (LocationSpotsActivity)target;
                Object lifecycle = a0;
                final boolean locate = (Boolean)a1;
                final Menu menu = that.optionsMenu;
                // The menu may not exist yet. In that case the refresh item is left unchanged.
                if(menu != null)
                    MenuItems.setLoading(menu.findItem(R.id.action_refresh), locate);
                return kotlin.Unit.INSTANCE;
            }
            case 7:
            {
                final kotlin.jvm.internal.Ref.ObjectRef that = (kotlin.jvm.internal.Ref.ObjectRef)target;
                SpotBucket requester = (SpotBucket)a0;
                final int permitCount = (Integer)a1;
                // The requester's highlight is cleared as it becomes the current group.
                requester.expanded = false;
                that.element = requester;
                return kotlin.Unit.INSTANCE;
            }
            case 8:
            {
                final ItemAdapter target = (ItemAdapter)this.target;
                final SpotBucket state = (SpotBucket)a0;
                final int hit = (Integer)a1;

                // Throws NullPointerException for a null group before any row is added.
                state.getClass();

                // A header row is added only for a positive hit. Zero or negative adds spot rows
                // only.
                if(hit > 0)
                {
                    final String speciesLabel = state.title;
                    final String description = state.details != null ? state.details.joinLabels() : null;
                    // e.g. count 20 with hasMore shows "20+", and without it "20".
                    final String count = state.hasMore ? (state.count + "+") : String.valueOf(state.count);
                    target.add(new GroupHeaderItem(speciesLabel, hit, description, count, 0));
                }

                final EnumSet withoutDivider = SpotRow.rowOptions(false);
                final EnumSet withDivider = SpotRow.rowOptions(true);

                final Iterator iterator = state.spotGroup.spots.iterator();

                while(iterator.hasNext())
                {
                    final Spot spot = (Spot)iterator.next();

                    // Only the last spot's row gets rowOptions(true). Every earlier row gets
                    // rowOptions(false).
                    final EnumSet options = iterator.hasNext() ?
                        withoutDivider :
                        withDivider;

                    final SpotRow item = new SpotRow(spot, options);
                    // Each row's click handler is kind 14, which opens that spot.
                    item.clickHandler = new LambdaDispatcher(14, spot);
                    target.add(item);
                }

                return kotlin.Unit.INSTANCE;
            }
/* STAYS OUT (dispC): Compose Recomposer / coroutines flow / snapshot internals (kinds 9-12); no app caller
            case 9:
            {
                final ChangeScheduler that = (ChangeScheduler)target;
                Set interested = (Set)a0;
                final SnapshotHandle onTimeout = (SnapshotHandle)a1;

                Object cont = null;

                // The changes are gathered under the scheduler lock. The continuation is resumed
                // only after the lock is released.
                synchronized(that.lock)
                {
                    // Changes are recorded only when the state compares at or above Idle.
                    // Otherwise they are dropped.
                    if(((SchedulerState)that.stateFlow.getValue()).compareTo(SchedulerState.Idle) >= 0)
                    {
                        final SlotSet next = that.pendingChanges;

                        // A SetWrapper is scanned directly over its backing slot table rather than
                        // through an iterator.
                        if(interested instanceof SetWrapper)
                        {
                            final SlotSet source = ((SetWrapper)interested).backing;
                            final Object[] elements = source.elements;
                            final long[] metadata = source.metadata;
                            // last is the index of the final metadata group. With fewer than two
                            // metadata words nothing is scanned.
                            final int last = metadata.length - 2;

                            if(last >= 0)
                                for(int group = 0; ;)
                                {
                                    long slot = metadata[group];

                                    // a group is skipped only when all of its eight slots are empty
                                    if((~slot << 7 & slot & 0x8080808080808080L) != 0x8080808080808080L)
                                    {
                                        // Gives 8 for every group before last and 7 for the last
                                        // group, e.g. last 2: groups 0 and 1 scan 8 slots, group 2
                                        // scans 7.
                                        int limit = 8 - (~(group - last) >>> 31);

                                        for(int slotIndex = 0; slotIndex < limit; ++slotIndex)
                                        {
                                            // A control byte below 128 (high bit clear) marks a
                                            // filled slot. Shifting by 8 moves to the next slot's
                                            // byte.
                                            if((slot & 0xffL) < 128)
                                            {
                                                // Group g, slot s maps to element g*8+s, e.g. group
                                                // 2 slot 3 is element 19.
                                                final int index = (group << 3) + slotIndex;
                                                final Object element = elements[index];

                                                // Elements that are not TrackedState are always
                                                // added. TrackedState elements are added only with
                                                // flag 1.
                                                if(!(element instanceof TrackedState) ||
                                                    ((TrackedState)element).hasFlag(1))
                                                    next.add(element);
                                            }

                                            slot >>= 8;
                                        }

                                        if(limit != 8)
                                            break;
                                    }

                                    if(group == last)
                                        break;

                                    ++group;
                                }
                        }
                        else
                            for(final Object element : interested)
                                if(!(element instanceof TrackedState) ||
                                    ((TrackedState)element).hasFlag(1))
                                    next.add(element);

                        cont = that.takeContinuation();
                    }
                }

                // Resumed outside the lock, and only when a continuation was taken while the state
                // check passed.
                if(cont != null)
                    ((ResumableTask)cont).resume(UnitValue.INSTANCE);

                return UnitValue.INSTANCE;
            }
            case 10:
            {
                // Fold step over the emitter's context. previous counts matching elements, and
                // Integer.MIN_VALUE marks a mismatch.
                final CheckedCollector that = (CheckedCollector)target;
                final int previous = (Integer)a0;
                final ContextElement childController = (ContextElement)a1;
                final ContextKey key = childController.getKey();
                final ContextElement expectedChild = that.collectContext.get(key);

                // For the job element, the emitter's job is walked up through ScopedCoroutine
                // parents. The walk stops at the collector's job or at a job of another type.
                if(key == JobKeyHolder.KEY)
                {
                    final WorkJob collectJob = (WorkJob)expectedChild;
                    WorkJob actualParent = null;
                    WorkJob current = (WorkJob)childController;

                    while(current != null)
                    {
                        if(current == collectJob || !(current instanceof ScopedCoroutine))
                        {
                            actualParent = current;
                            break;
                        }

                        final ChildLink childCont = (ChildLink)JobState.PARENT_HANDLE.get((ScopedCoroutine)current);

                        if(childCont != null)
                            current = childCont.getParent();
                        else
                            current = null;
                    }

                    // Emitting from any coroutine other than a child of the collector's job
                    // throws.
                    if(actualParent != collectJob)
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                            + actualParent + ", expected child of " + collectJob
                            + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                            .toString());

                    // A null collector job does not add to the count.
                    return collectJob != null ? previous + 1 : previous;
                }

                // Any other element must be the same instance as in the collector's context.
                if(!(childController == expectedChild))
                    return Integer.MIN_VALUE;

                return previous + 1;
            }
            case 11:
            {
                final TranslationController that = (TranslationController)target;
                final float translationX = (Float)a0;
                final float translationY = (Float)a1;
                Launcher.launch(that.getScope(), null, new TranslationTask(that, translationX, translationY, null), 3);
                // Returns TRUE at once. The translation itself runs in the launched task.
                return Boolean.TRUE;
            }
            case 12:
            {
                final ChangeObserver that = (ChangeObserver)target;
                final Set additions = (Set)a0;
                final SnapshotHandle onTimeout = (SnapshotHandle)a1;
                final AtomicReference adsRef = (AtomicReference)that.pendingSets;
                Collection ads;

                // pendingSets holds null, one Set, or a List of Sets. Each update is retried with
                // compareAndSet until it lands.
                for(;;)
                {
                    final Object oldAds = adsRef.get();

                    if(oldAds == null)
                        ads = additions;
                    else if(oldAds instanceof Set)
                    {
                        // A second set turns the single Set into a two-element list.
                        ads = (Collection)CollectionFactory.listOfAll(new Set[]{(Set)oldAds, additions});
                    }
                    else if(oldAds instanceof List)
                    {
                        ads = ListUtils.concat((Collection)oldAds, (Iterable)CollectionFactory.listOfOne(additions));
                    }
                    else
                    {
                        // Any other stored type is rejected by throwing.
                        Checks.fail("Unexpected notification");
                        throw new PoolCapException(7);
                    }

                    // Retries the same new value while the reference still holds oldAds. Once
                    // another thread changes it, the outer loop rebuilds from the new value.
                    do
                    {
                        if(adsRef.compareAndSet(oldAds, ads))
                        {
                            // The executor is invoked only after a successful swap and only when
                            // drainChanges returns true.
                            if(that.drainChanges())
                                ((ContinuationSource)that.executor).invoke(new IndexedAction(19, that));
                            return UnitValue.INSTANCE;
                        }
                    }
                    while(adsRef.get() == oldAds);
                }
            }
*/
            case 13:
            {
                final SurveyOffer offer = (SurveyOffer)target;
                final SpotRow row = (SpotRow)a0;
                final Context context = ((View)a1).getContext();
                final Intent intent = new Intent(context, SpotsPreviewActivity.class)
                    .putExtra("partner_spot", offer);
                context.startActivity(intent);
                return kotlin.Unit.INSTANCE;
            }
            case 14:
            {
                final Spot spot = (Spot)target;
                final SpotRow item = (SpotRow)a0;
                final View view = (View)a1;
                new SpotGroup(spot).openSpots(view.getContext(), null, false, 1, false);
                return kotlin.Unit.INSTANCE;
            }
/* STAYS OUT (dispC): kotlin.text split-delimiter search internals (kinds 15, 16); no app caller
            case 15:
            {
                final char[] chars = (char[])target;
                final CharSequence text = (CharSequence)a0;
                final int startIndex = (Integer)a1;

                // Throws NullPointerException for null text before searching.
                text.getClass();

                final int nextIndex = TextSearch.indexOfAnyChar(
                    text,
                    chars,
                    startIndex,
                    false);

                // Returns the index of the first matching char with a length of 1, or null when
                // none occurs from startIndex on.
                return nextIndex >= 0 ?
                    new IconStatusPair(nextIndex, 1) :
                    null;
            }
            case 16:
            {
                final List strings = (List)target;
                final CharSequence text = (CharSequence)a0;
                int startIndex = (Integer)a1;

                text.getClass();
                final Collection candidates = strings;
                IconStatusPair match;

                // A single candidate uses a plain string search. Several candidates are tried at
                // each position in turn.
                if(candidates.size() == 1)
                {
                    final Iterable iterable = candidates;
                    final Object single;

                    if(iterable instanceof List)
                    {
                        final List list = (List)iterable;
                        final int size = list.size();

                        if(size == 0)
                        {
                            Failures.noSuchElement("List is empty.");
                            return null;
                        }

                        if(size != 1)
                        {
                            Failures.illegalArgument("List has more than one element.");
                            return null;
                        }

                        single = list.get(0);
                    }
                    else
                    {
                        final Iterator iterator = iterable.iterator();

                        if(!iterator.hasNext())
                        {
                            Failures.noSuchElement("Collection is empty.");
                            return null;
                        }

                        single = iterator.next();

                        if(iterator.hasNext())
                        {
                            Failures.illegalArgument("Collection has more than one element.");
                            return null;
                        }
                    }

                    final String needle = (String)single;
                    final int index = TextSearch.indexOfString(text, needle, startIndex, 4);
                    match = index >= 0 ? new IconStatusPair(index, needle) : null;
                }
                else
                {
                    // A negative start is clamped to 0 for the multi-candidate scan.
                    if(startIndex < 0)
                        startIndex = 0;

                    final IntStepProgression range = new IntBoundedRange(startIndex, text.length(), 1);
                    final int step = range.step;
                    final int last = range.last;
                    match = null;

                    if(step > 0 && startIndex <= last || step < 0 && last <= startIndex)
                    {
                        if(text instanceof String)
                        {
                            while(true)
                            {
                                // At each position the first candidate in iteration order wins,
                                // e.g. "ab" listed before "abc" reports "ab".
                                final Iterator iterator = candidates.iterator();
                                String found = null;

                                while(iterator.hasNext())
                                {
                                    final String candidate = (String)iterator.next();

                                    if(candidate.regionMatches(0, (String)text, startIndex, candidate.length()))
                                    {
                                        found = candidate;
                                        break;
                                    }
                                }

                                if(found != null)
                                {
                                    match = new IconStatusPair(startIndex, found);
                                    break;
                                }

                                // The scan ends after trying position last.
                                if(startIndex == last)
                                    break;

                                startIndex += step;
                            }
                        }
                        else
                        {
                            while(true)
                            {
                                final Iterator iterator = candidates.iterator();
                                String found = null;

                                while(iterator.hasNext())
                                {
                                    final String candidate = (String)iterator.next();

                                    if(TextSearch.regionMatches(candidate, 0, text, startIndex, candidate.length(), false))
                                    {
                                        found = candidate;
                                        break;
                                    }
                                }

                                if(found != null)
                                {
                                    match = new IconStatusPair(startIndex, found);
                                    break;
                                }

                                if(startIndex == last)
                                    break;

                                startIndex += step;
                            }
                        }
                    }
                }

                if(match == null)
                    return null;

                // Reports the match index and the matched string's length, e.g. "abc" found at 5
                // gives (5, 3).
                return new IconStatusPair(match.first, ((String)match.second).length());
            }
*/
            case 17:
            {
                final ContinuationSource that = (ContinuationSource)target;
                final kotlin.Unit unit = (kotlin.Unit)a1;
                // a1 must be a UnitValue or the cast throws. Only a0 is passed on.
                that.map(a0);
                return kotlin.Unit.INSTANCE;
            }
/* STAYS OUT (dispC): Compose layout alignment (default); no app caller
            default:
            {
                final PositionAligner aligner = (PositionAligner)target;
                final SizeHolder size = (SizeHolder)a0;
                final LayoutDir direction = (LayoutDir)a1;
                // The aligner is always given 0L as its first argument.
                final long offset = aligner.align(0L, size.size, direction);
                return new OffsetValue(offset);
            }
*/
        }
        return null;
    }
}
