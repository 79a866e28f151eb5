/*
 * Gathers three independent helpers in one object. applyChainConstraints first walks each chain of
 * a ConstraintWidgetContainer once, recording its members, counts and weights in the ChainHead. It
 * then turns those records into equalities, inequalities and centerings in a LinearSystem for one
 * orientation. applyCustomAttribute maps a ConstraintAttribute onto a View setter found by
 * reflection, converting float channels into an int, float, boolean, color or drawable argument.
 * handleCancelledCall finds the tracking marker of a cancelled OkHttp call through a request
 * header and moves it to an ending state once, so no state passes between the three methods.
 */
package androidx.activity

// Library code that R8 merged into m_2 (constraintlayout 2.x's chain solver and custom attributes,
// the monitoring agent's OkHttp cancel hook). The build can't use either (constraintlayout 2.x's
// resources fail aapt; the agent is not on Maven Central), so it waits here; nothing in the app calls it.

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.activity.m_2.Companion.clampColorComponent
import androidx.constraintlayout.core.LinearSystem
import androidx.constraintlayout.core.SolverVariable
import androidx.constraintlayout.core.widgets.ChainHead
import androidx.constraintlayout.core.widgets.ConstraintAnchor
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import androidx.constraintlayout.motion.widget.Debug
import androidx.constraintlayout.widget.ConstraintAttribute
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.pow

object m_2Library {
        @JvmField
        val conditionFalse = kotlinx.coroutines.internal.Symbol("CONDITION_FALSE")

        // Adds the solver equations for every chain of the container in the given orientation.
        @JvmStatic
        fun applyChainConstraints(
            container: ConstraintWidgetContainer,
            system: LinearSystem,
            widgets: ArrayList<ConstraintWidget>?,
            orientation: Int
        ) {
            // Orientation 0 reads mHorizontalChainsSize and mHorizontalChainsArray and uses anchor offset 0.
            // Any other value reads mVerticalChainsSize and mVerticalChainsArray with offset 2.
            // Anchors are always read in pairs at offset and offset + 1.
            val chainsSize: Int
            val chainsArray: Array<ChainHead>
            val offset: Int
            if (orientation == 0) {
                chainsSize = container.mHorizontalChainsSize
                chainsArray = container.mHorizontalChainsArray
                offset = 0
            } else {
                chainsSize = container.mVerticalChainsSize
                chainsArray = container.mVerticalChainsArray
                offset = 2
            }
            // Only the first chainsSize slots are read, whatever the array's length.
            for (chainIndex in 0 until chainsSize) {
                val chainHead = chainsArray[chainIndex]
                val first = chainHead.mFirst
                // mDefined is set to true after this block for every head, so the walk that fills the
                // head's fields runs only once per head. Later calls reuse the stored results.
                if (!chainHead.mDefined) {
                    // Collect the chain's widgets and its visible / match-constraint members.
                    val chainOrientation = chainHead.mOrientation
                    // The walk picks its anchors from the head's own mOrientation, not from the
                    // orientation argument. A head with mOrientation 1 reads anchors 2 and 3.
                    val anchorOffset = chainOrientation * 2
                    var widget: ConstraintWidget = first
                    var previous: ConstraintWidget = widget
                    var done = false
                    while (!done) {
                        // mWidgetsCount counts every widget walked, including those whose mVisibility is 8.
                        // mWidgetsMatchCount below counts only the matched ones.
                        chainHead.mWidgetsCount++
                        widget.mNextChainWidget[chainOrientation] = null
                        // Both links are cleared before the walk sets them again. The chain's last
                        // widget and its last matched widget therefore keep null links in this
                        // orientation instead of values from an earlier pass.
                        widget.mListNextMatchConstraintsWidget[chainOrientation] = null
                        val anchors = widget.mListAnchors
                        // Widgets whose mVisibility is 8 are still walked and linked through mNextChainWidget. They never
                        // become the recorded first or last widget and never join the weighted
                        // list.
                        if (widget.mVisibility != 8) {
                            widget.getDimensionBehaviour(chainOrientation)
                            anchors[anchorOffset].getMargin()
                            anchors[anchorOffset + 1].getMargin()
                            anchors[anchorOffset].getMargin()
                            anchors[anchorOffset + 1].getMargin()
                            if (chainHead.mFirstVisibleWidget == null) {
                                chainHead.mFirstVisibleWidget = widget
                            }
                            chainHead.mLastVisibleWidget = widget
                            val behaviour = widget.mListDimensionBehaviors[chainOrientation]
                            if (behaviour == 3) {
                                val matchDefault = widget.mResolvedMatchConstraintDefault[chainOrientation]
                                // Defaults 0, 3 and 2 are counted here, but only 0 and 3 enter the
                                // weighted list below. A widget with default 2 still joins the
                                // first and last match links.
                                if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2) {
                                    chainHead.mWidgetsMatchCount++
                                    val weight = widget.mWeight[chainOrientation]
                                    // Only positive weights add to mTotalWeight. Weights 2, -1 and
                                    // 3 give 5, while the -1 sets mHasUndefinedWeights.
                                    if (weight > 0.0f) {
                                        chainHead.mTotalWeight += weight
                                    }
                                    if (widget.mVisibility != 8 && behaviour == 3 && (matchDefault == 0 || matchDefault == 3)) {
                                        if (weight < 0.0f) {
                                            chainHead.mHasUndefinedWeights = true
                                        } else {
                                            chainHead.mHasDefinedWeights = true
                                        }
                                        if (chainHead.mWeightedMatchConstraintsWidgets == null) {
                                            chainHead.mWeightedMatchConstraintsWidgets = ArrayList()
                                        }
                                        chainHead.mWeightedMatchConstraintsWidgets.add(widget)
                                    }
                                    // mFirstMatchConstraintWidget, mLastMatchConstraintWidget and
                                    // the mListNextMatchConstraintsWidget links together form a
                                    // list of the matched widgets in walk order.
                                    if (chainHead.mFirstMatchConstraintWidget == null) {
                                        chainHead.mFirstMatchConstraintWidget = widget
                                    }
                                    val lastMatched = chainHead.mLastMatchConstraintWidget
                                    if (lastMatched != null) {
                                        lastMatched.mListNextMatchConstraintsWidget[chainOrientation] = widget
                                    }
                                    chainHead.mLastMatchConstraintWidget = widget
                                }
                            }
                        }
                        // On the first pass previous and widget are the same object, so no widget
                        // is linked to itself.
                        if (previous !== widget) {
                            previous.mNextChainWidget[chainOrientation] = widget
                        }
                        val nextTarget = anchors[anchorOffset + 1].mTarget
                        var next: ConstraintWidget? = null
                        // A neighbour joins the chain only when the link runs both ways: A's end
                        // targets B and B's begin targets A. If B's begin points anywhere else, A
                        // is the last widget.
                        if (nextTarget != null) {
                            val candidate = nextTarget.mOwner
                            val backTarget = candidate.mListAnchors[anchorOffset].mTarget
                            if (backTarget != null && backTarget.mOwner === widget) {
                                next = candidate
                            }
                        }
                        // When no neighbour is found, widget is kept, so after the loop it holds
                        // the chain's last widget, which mLast records.
                        if (next == null) {
                            next = widget
                            done = true
                        }
                        previous = widget
                        widget = next
                    }
                    val firstVisible = chainHead.mFirstVisibleWidget
                    if (firstVisible != null) {
                        firstVisible.mListAnchors[anchorOffset].getMargin()
                    }
                    val lastVisible = chainHead.mLastVisibleWidget
                    if (lastVisible != null) {
                        lastVisible.mListAnchors[anchorOffset + 1].getMargin()
                    }
                    chainHead.mLast = widget
                    // mHead becomes the last widget only for chain orientation 0 with mIsRtl set. Otherwise
                    // it is the first widget.
                    if (chainOrientation == 0 && chainHead.mIsRtl) {
                        chainHead.mHead = widget
                    } else {
                        chainHead.mHead = first
                    }
                    // mHasComplexMatchWeights is true only when the walk saw both a negative weight and a non-negative
                    // one.
                    chainHead.mHasComplexMatchWeights = chainHead.mHasDefinedWeights && chainHead.mHasUndefinedWeights
                }
                chainHead.mDefined = true

                // A null widgets list applies every chain. Otherwise a chain gets equations only
                // when its first widget is in the list, although its head was still defined above.
                if (widgets == null || widgets.contains(first)) {
                    val last = chainHead.mLast
                    val firstVisibleWidget: ConstraintWidget? = chainHead.mFirstVisibleWidget
                    val lastVisibleWidget: ConstraintWidget? = chainHead.mLastVisibleWidget
                    val head = chainHead.mHead
                    var totalWeights = chainHead.mTotalWeight
                    // A container behaviour of 2 turns on extra bounds. These keep each widget's
                    // begin at or after the container's begin, and the container's end at or after
                    // the chain's end.
                    val isWrapContent = container.mListDimensionBehaviors[orientation] == 2
                    val isChainSpread: Boolean
                    val isChainSpreadInside: Boolean
                    val isChainPacked: Boolean
                    if (orientation == 0) {
                        // The style comes from mHead, which is the last widget for an RTL chain of
                        // orientation 0.
                        val style = head.mHorizontalChainStyle
                        isChainSpread = style == 0
                        isChainSpreadInside = style == 1
                        isChainPacked = style == 2
                    } else {
                        val style = head.mVerticalChainStyle
                        isChainSpread = style == 0
                        isChainSpreadInside = style == 1
                        isChainPacked = style == 2
                    }

                    // Connect each widget of the chain to its predecessor.
                    var widget: ConstraintWidget = first
                    var done = false
                    val containerAnchors = container.mListAnchors
                    while (!done) {
                        val begin = widget.mListAnchors[offset]
                        // Packed chains start at strength 1 and use 8 for widgets that are neither
                        // the first nor the first visible one. Other chains use 4, raised to 5
                        // below for spread match widgets that have a begin target.
                        var strength = if (isChainPacked) 1 else 4
                        var margin = begin.getMargin()
                        val behaviours = widget.mListDimensionBehaviors
                        val isSpreadMatch = behaviours[orientation] == 3 && widget.mResolvedMatchConstraintDefault[orientation] == 0
                        val beginTargetAnchor = begin.mTarget
                        if (beginTargetAnchor != null && widget !== first) {
                            // For widgets after the first, the margin adds the target anchor's getMargin()
                            // to the widget's own. Values of 8 and 4 give 12.
                            margin = beginTargetAnchor.getMargin() + margin
                        }
                        if (isChainPacked && widget !== first && widget !== firstVisibleWidget) {
                            strength = 8
                        }
                        val beginTarget = begin.mTarget
                        if (beginTarget != null) {
                            // The first visible widget's lower bound is added at strength 6 and
                            // every other widget's at 8, before the equality with the chosen
                            // strength.
                            if (widget === firstVisibleWidget) {
                                system.addGreaterThan(begin.mSolverVariable, beginTarget.mSolverVariable, margin, 6)
                            } else {
                                system.addGreaterThan(begin.mSolverVariable, beginTarget.mSolverVariable, margin, 8)
                            }
                            if (isSpreadMatch && !isChainPacked) {
                                strength = 5
                            }
                            // The first visible widget of a packed chain gets 5 when its mIsInBarrier flag
                            // for this orientation is set, instead of the strength picked above.
                            val finalStrength =
                                if (widget === firstVisibleWidget && isChainPacked && widget.mIsInBarrier[orientation]) 5 else strength
                            system.addEquality(begin.mSolverVariable, begin.mTarget.mSolverVariable, margin, finalStrength)
                        }
                        val widgetAnchors = widget.mListAnchors
                        if (isWrapContent) {
                            // Under wrap content, a widget of behaviour 3 whose mVisibility isn't
                            // 8 also keeps its end at or after its begin.
                            if (widget.mVisibility != 8 && behaviours[orientation] == 3) {
                                system.addGreaterThan(widgetAnchors[offset + 1].mSolverVariable, widgetAnchors[offset].mSolverVariable, 0, 5)
                            }
                            system.addGreaterThan(widgetAnchors[offset].mSolverVariable, containerAnchors[offset].mSolverVariable, 0, 8)
                        }
                        // This uses the same two-way check as the walk, so the loop visits the
                        // same widgets in the same order, those with mVisibility 8 included.
                        val nextTarget = widgetAnchors[offset + 1].mTarget
                        var next: ConstraintWidget? = null
                        if (nextTarget != null) {
                            val candidate = nextTarget.mOwner
                            val backTarget = candidate.mListAnchors[offset].mTarget
                            if (backTarget != null && backTarget.mOwner === widget) {
                                next = candidate
                            }
                        }
                        if (next != null) {
                            widget = next
                        } else {
                            done = true
                        }
                    }

                    if (lastVisibleWidget != null) {
                        val lastAnchors = last.mListAnchors
                        val endOffset = offset + 1
                        // End-side equations are added only when the chain's last widget has an
                        // end target. They act on the last visible widget's end anchor, whose
                        // target is the next widget's begin when widgets with mVisibility 8 follow
                        // it.
                        if (lastAnchors[endOffset].mTarget != null) {
                            val end = lastVisibleWidget.mListAnchors[endOffset]
                            val isSpreadMatch =
                                lastVisibleWidget.mListDimensionBehaviors[orientation] == 3 && lastVisibleWidget.mResolvedMatchConstraintDefault[orientation] == 0
                            // A spread match end pinned to the container gets an equality at 5,
                            // and a packed chain's end pinned to the container gets one at 4. In
                            // every case the upper bound at 6 is then added.
                            if (isSpreadMatch && !isChainPacked && end.mTarget.mOwner === container) {
                                system.addEquality(end.mSolverVariable, end.mTarget.mSolverVariable, -end.getMargin(), 5)
                            } else if (isChainPacked) {
                                val endTarget = end.mTarget
                                if (endTarget.mOwner === container) {
                                    system.addEquality(end.mSolverVariable, endTarget.mSolverVariable, -end.getMargin(), 4)
                                }
                            }
                            // The margin enters negated, so an end margin of 16 keeps the end at
                            // least 16 before its target.
                            system.addLowerThan(end.mSolverVariable, last.mListAnchors[endOffset].mTarget.mSolverVariable, -end.getMargin(), 6)
                        }
                    }

                    if (isWrapContent) {
                        val endOffset = offset + 1
                        val containerEnd = containerAnchors[endOffset].mSolverVariable
                        val lastEnd = last.mListAnchors[endOffset]
                        // The container's end must lie at or beyond the last widget's end plus
                        // that anchor's margin.
                        system.addGreaterThan(containerEnd, lastEnd.mSolverVariable, lastEnd.getMargin(), 8)
                    }

                    // Distribute the space between weighted match-constraint widgets.
                    val weightedMatchConstraints: ArrayList<ConstraintWidget>? = chainHead.mWeightedMatchConstraintsWidgets
                    if (weightedMatchConstraints != null) {
                        val count = weightedMatchConstraints.size
                        // A single weighted widget needs no ratio, so weights are applied only
                        // from two widgets on.
                        if (count > 1) {
                            if (chainHead.mHasUndefinedWeights && !chainHead.mHasComplexMatchWeights) {
                                // When some weights are negative but none are non-negative, the
                                // matched count mWidgetsMatchCount becomes the total and each negative weight
                                // counts as 1. Three such widgets give a total of 3 and equal
                                // shares.
                                totalWeights = chainHead.mWidgetsMatchCount.toFloat()
                            }
                            // lastMatch and lastWeight carry the previous non-zero weighted widget
                            // from one iteration to the next.
                            var lastMatch: ConstraintWidget? = null
                            var lastWeight = 0.0f
                            for (index in 0 until count) {
                                val match = weightedMatchConstraints[index]
                                var currentWeight = match.mWeight[orientation]
                                val matchAnchors = match.mListAnchors
                                if (currentWeight < 0.0f) {
                                    // When both kinds of weight are present, a negative-weight
                                    // widget is tied to zero size at strength 4 and left out of
                                    // the ratios. Otherwise it counts as weight 1.
                                    if (chainHead.mHasComplexMatchWeights) {
                                        system.addEquality(matchAnchors[offset + 1].mSolverVariable, matchAnchors[offset].mSolverVariable, 0, 4)
                                        continue
                                    }
                                    currentWeight = 1.0f
                                }
                                // A zero weight ties the widget's end to its begin at strength 8.
                                // The widget does not become lastMatch, so the next ratio compares
                                // against the previous non-zero one.
                                if (currentWeight == 0.0f) {
                                    system.addEquality(matchAnchors[offset + 1].mSolverVariable, matchAnchors[offset].mSolverVariable, 0, 8)
                                } else {
                                    if (lastMatch != null) {
                                        val lastMatchAnchors = lastMatch.mListAnchors
                                        val begin = lastMatchAnchors[offset].mSolverVariable
                                        val end = lastMatchAnchors[offset + 1].mSolverVariable
                                        val nextBegin = matchAnchors[offset].mSolverVariable
                                        val nextEnd = matchAnchors[offset + 1].mSolverVariable
                                        // Each row links two consecutive weighted widgets: begin -
                                        // end + ratio*(nextEnd - nextBegin) = 0. The earlier
                                        // widget's size is therefore ratio times the later one's.
                                        val row = system.createRow()
                                        row.constantValue = 0.0f
                                        if (totalWeights != 0.0f && lastWeight != currentWeight) {
                                            if (lastWeight == 0.0f) {
                                                row.variables.put(begin, 1.0f)
                                                row.variables.put(end, -1.0f)
                                            } else if (currentWeight == 0.0f) {
                                                row.variables.put(nextBegin, 1.0f)
                                                row.variables.put(nextEnd, -1.0f)
                                            } else {
                                                // The totals cancel, leaving lastWeight /
                                                // currentWeight. Weights 2 then 1 give a ratio of 2,
                                                // which makes the earlier widget twice as large.
                                                val ratio = lastWeight / totalWeights / (currentWeight / totalWeights)
                                                row.variables.put(begin, 1.0f)
                                                row.variables.put(end, -1.0f)
                                                row.variables.put(nextEnd, ratio)
                                                row.variables.put(nextBegin, -ratio)
                                            }
                                        } else {
                                            // Equal weights, or a total of 0, make the two sizes
                                            // equal.
                                            row.variables.put(begin, 1.0f)
                                            row.variables.put(end, -1.0f)
                                            row.variables.put(nextEnd, 1.0f)
                                            row.variables.put(nextBegin, -1.0f)
                                        }
                                        system.addConstraint(row)
                                    }
                                    lastWeight = currentWeight
                                    lastMatch = match
                                }
                            }
                        }
                    }

                    // One visible widget, or a packed chain, gets a single equation spanning the
                    // chain. It uses the head's mHorizontalBiasPercent for orientation 0 and
                    // mVerticalBiasPercent otherwise.
                    if (firstVisibleWidget != null && (firstVisibleWidget === lastVisibleWidget || isChainPacked)) {
                        // begin and end start on the chain's first and last widgets; only their
                        // targets are used for the span.
                        val begin = first.mListAnchors[offset]
                        val endOffset = offset + 1
                        var end = last.mListAnchors[endOffset]
                        val beginTarget: SolverVariable? = begin.mTarget?.mSolverVariable
                        val endTarget: SolverVariable? = end.mTarget?.mSolverVariable
                        val beginAnchor = firstVisibleWidget.mListAnchors[offset]
                        if (lastVisibleWidget != null) {
                            // The end anchor moves to the last visible widget while endTarget
                            // stays the target of the chain's last widget. This bridges any
                            // trailing widgets whose mVisibility is 8.
                            end = lastVisibleWidget.mListAnchors[endOffset]
                        }
                        // Without targets at both ends of the chain, no centering is added and the
                        // bias has no effect.
                        if (beginTarget != null && endTarget != null) {
                            val bias = if (orientation == 0) head.mHorizontalBiasPercent else head.mVerticalBiasPercent
                            val beginMargin = beginAnchor.getMargin()
                            val endMargin = end.getMargin()
                            system.addCentering(beginAnchor.mSolverVariable, beginTarget, beginMargin, bias, endTarget, end.mSolverVariable, endMargin, 7)
                        }
                    } else if (isChainSpread && firstVisibleWidget != null) {
                        val matchCount = chainHead.mWidgetsMatchCount
                        // The fixed strength 8 is used only when every walked widget is matched.
                        // Three matched visible widgets give counts 3 and 3 and strength 8. If one
                        // has mVisibility 8, the counts are 3 and 2 and strength 5 is used.
                        val applyFixedEquality = matchCount > 0 && chainHead.mWidgetsCount == matchCount
                        var previousVisible: ConstraintWidget = firstVisibleWidget
                        var current: ConstraintWidget? = previousVisible
                        // Walks the visible widgets through the mNextChainWidget links built
                        // during the definition pass.
                        while (current != null) {
                            var next: ConstraintWidget? = current.mNextChainWidget[orientation]
                            // Skips widgets whose mVisibility is 8 to find the next one to connect to.
                            while (next != null && next.mVisibility == 8) {
                                next = next.mNextChainWidget[orientation]
                            }
                            // A widget is connected only when a visible widget follows it or it is
                            // the last visible one, so each connected widget gets exactly one
                            // centering.
                            if (next != null || current === lastVisibleWidget) {
                                val currentAnchors = current.mListAnchors
                                val beginAnchor = currentAnchors[offset]
                                val beginVar = beginAnchor.mSolverVariable
                                var beginTarget: SolverVariable? = beginAnchor.mTarget?.mSolverVariable
                                if (previousVisible !== current) {
                                    // After the first widget, the begin is tied to the previous
                                    // widget whose mVisibility isn't 8, not to the widget's own anchor
                                    // target.
                                    beginTarget = previousVisible.mListAnchors[offset + 1].mSolverVariable
                                } else if (current === firstVisibleWidget) {
                                    // The first visible widget anchors to the target of the
                                    // chain's first widget, which bypasses any widgets with
                                    // mVisibility 8 before it.
                                    beginTarget = first.mListAnchors[offset].mTarget?.mSolverVariable
                                }
                                val beginMargin = beginAnchor.getMargin()
                                val endOffset = offset + 1
                                var endMargin = currentAnchors[endOffset].getMargin()
                                val endTargetAnchor: ConstraintAnchor?
                                val endTarget: SolverVariable?
                                if (next != null) {
                                    // A visible successor's begin anchor becomes the end target,
                                    // and its margin is added to this widget's end margin.
                                    val nextBegin = next.mListAnchors[offset]
                                    endTargetAnchor = nextBegin
                                    endTarget = nextBegin.mSolverVariable
                                } else {
                                    // With no visible successor, the end aims at the target of the
                                    // chain's last widget's end anchor.
                                    endTargetAnchor = last.mListAnchors[endOffset].mTarget
                                    endTarget = endTargetAnchor?.mSolverVariable
                                }
                                val endVar = currentAnchors[endOffset].mSolverVariable
                                if (endTargetAnchor != null) {
                                    endMargin = endTargetAnchor.getMargin() + endMargin
                                }
                                // Interior gaps combine the previous visible widget's end margin
                                // with this widget's begin margin, so 8 and 4 give 12. The first
                                // and last visible widgets use only their own outer margin.
                                var totalBeginMargin = previousVisible.mListAnchors[endOffset].getMargin() + beginMargin
                                if (beginVar != null && beginTarget != null && endTarget != null && endVar != null) {
                                    if (current === firstVisibleWidget) {
                                        totalBeginMargin = firstVisibleWidget.mListAnchors[offset].getMargin()
                                    }
                                    if (current === lastVisibleWidget) {
                                        endMargin = lastVisibleWidget!!.mListAnchors[endOffset].getMargin()
                                    }
                                    system.addCentering(
                                        beginVar, beginTarget, totalBeginMargin, 0.5f,
                                        endTarget, endVar, endMargin, if (applyFixedEquality) 8 else 5
                                    )
                                }
                            }
                            // Widgets with mVisibility 8 never become previousVisible, so the next
                            // visible widget still attaches to the last one shown.
                            if (current.mVisibility != 8) {
                                previousVisible = current
                            }
                            current = next
                        }
                    } else if (isChainSpreadInside && firstVisibleWidget != null) {
                        val matchCount = chainHead.mWidgetsMatchCount
                        val applyFixedEquality = matchCount > 0 && chainHead.mWidgetsCount == matchCount
                        var current: ConstraintWidget? = firstVisibleWidget
                        var previousVisible: ConstraintWidget = firstVisibleWidget
                        while (current != null) {
                            var next: ConstraintWidget? = current.mNextChainWidget[orientation]
                            while (next != null && next.mVisibility == 8) {
                                next = next.mNextChainWidget[orientation]
                            }
                            // Only widgets strictly between the first and last visible ones are
                            // centered here. The outer edges are handled after the loop.
                            if (current !== firstVisibleWidget && current !== lastVisibleWidget && next != null) {
                                if (next === lastVisibleWidget) {
                                    // Clearing next makes the widget before the last visible one
                                    // aim at the last visible widget's begin anchor. It also ends
                                    // the loop after this step.
                                    next = null
                                }
                                val currentAnchors = current.mListAnchors
                                val beginAnchor = currentAnchors[offset]
                                val beginVar = beginAnchor.mSolverVariable
                                val endOffset = offset + 1
                                // The begin attaches to the end anchor of the previous visible
                                // widget.
                                val beginTarget = previousVisible.mListAnchors[endOffset].mSolverVariable
                                val beginMargin = beginAnchor.getMargin()
                                val endMargin = currentAnchors[endOffset].getMargin()
                                val endTargetAnchor: ConstraintAnchor?
                                val endTarget: SolverVariable?
                                val endVar: SolverVariable?
                                if (next != null) {
                                    val nextBegin = next.mListAnchors[offset]
                                    endTargetAnchor = nextBegin
                                    endTarget = nextBegin.mSolverVariable
                                    endVar = nextBegin.mTarget?.mSolverVariable
                                } else {
                                    endTargetAnchor = lastVisibleWidget!!.mListAnchors[offset]
                                    endTarget = endTargetAnchor?.mSolverVariable
                                    endVar = currentAnchors[endOffset].mSolverVariable
                                }
                                val totalEndMargin =
                                    if (endTargetAnchor != null) endTargetAnchor.getMargin() + endMargin else endMargin
                                val totalBeginMargin = previousVisible.mListAnchors[endOffset].getMargin() + beginMargin
                                // Interior centering uses 8 when every widget is matched and 4
                                // otherwise, one below the 5 of the spread branch.
                                val strength = if (applyFixedEquality) 8 else 4
                                if (beginVar != null && beginTarget != null && endTarget != null && endVar != null) {
                                    system.addCentering(
                                        beginVar, beginTarget, totalBeginMargin, 0.5f,
                                        endTarget, endVar, totalEndMargin, strength
                                    )
                                }
                            }
                            if (current.mVisibility != 8) {
                                previousVisible = current
                            }
                            current = next
                        }
                        // For the outer edges with two or more visible widgets, the first visible
                        // begin is pinned to the chain start at strength 5 and the last visible
                        // end to the chain end. A single visible widget is centered with bias 0.5
                        // instead.
                        val beginAnchor = firstVisibleWidget.mListAnchors[offset]
                        val beginTarget = first.mListAnchors[offset].mTarget
                        val endOffset = offset + 1
                        // mFirstVisibleWidget and mLastVisibleWidget are set in the same step of the walk, so lastVisibleWidget is
                        // non-null whenever firstVisibleWidget is.
                        val endAnchor = lastVisibleWidget!!.mListAnchors[endOffset]
                        val endTarget = last.mListAnchors[endOffset].mTarget
                        if (beginTarget != null) {
                            if (firstVisibleWidget !== lastVisibleWidget) {
                                system.addEquality(beginAnchor.mSolverVariable, beginTarget.mSolverVariable, beginAnchor.getMargin(), 5)
                            } else if (endTarget != null) {
                                system.addCentering(
                                    beginAnchor.mSolverVariable, beginTarget.mSolverVariable, beginAnchor.getMargin(), 0.5f,
                                    endAnchor.mSolverVariable, endTarget.mSolverVariable, endAnchor.getMargin(), 5
                                )
                            }
                        }
                        if (endTarget != null && firstVisibleWidget !== lastVisibleWidget) {
                            system.addEquality(endAnchor.mSolverVariable, endTarget.mSolverVariable, -endAnchor.getMargin(), 5)
                        }
                    }

                    // Spread and spread inside chains with at least two visible widgets also get
                    // one centering between the first visible begin and the last visible end.
                    if ((isChainSpread || isChainSpreadInside) && firstVisibleWidget != null &&
                        firstVisibleWidget !== lastVisibleWidget
                    ) {
                        val firstAnchors = firstVisibleWidget.mListAnchors
                        val begin = firstAnchors[offset]
                        val lastWidget = lastVisibleWidget ?: firstVisibleWidget
                        val endOffset = offset + 1
                        var end = lastWidget.mListAnchors[endOffset]
                        val beginTarget: SolverVariable? = begin.mTarget?.mSolverVariable
                        val lastEndTarget: SolverVariable? = end.mTarget?.mSolverVariable
                        var endTarget: SolverVariable? = null
                        // When widgets with mVisibility 8 follow the last visible one, the end
                        // target is taken from the chain's last widget instead.
                        if (last !== lastWidget) {
                            val lastTarget = last.mListAnchors[endOffset].mTarget
                            if (lastTarget != null) {
                                endTarget = lastTarget.mSolverVariable
                            }
                        } else {
                            endTarget = lastEndTarget
                        }
                        if (firstVisibleWidget === lastWidget) {
                            end = firstAnchors[endOffset]
                        }
                        if (beginTarget != null && endTarget != null) {
                            val beginMargin = begin.getMargin()
                            // The margins come from the first visible widget's begin anchor and
                            // the last visible widget's end anchor.
                            val endMargin = lastWidget.mListAnchors[endOffset].getMargin()
                            system.addCentering(begin.mSolverVariable, beginTarget, beginMargin, 0.5f, endTarget, end.mSolverVariable, endMargin, 5)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun applyCustomAttribute(attribute: ConstraintAttribute, view: View, value: FloatArray) {
            // The setter is looked up with getMethod on the view's runtime class, so it must be
            // public and may be inherited.
            val viewClass: Class<*> = view.javaClass
            // attribute.mName names the setter: a value of "Alpha" calls setAlpha.
            val methodName = "set" + attribute.mName
            try {
                // Branches follow the ordinal of attribute.mType. Ordinal 0 passes an int, 1 and 6
                // a float, 2 a packed color int, 3 a ColorDrawable and 5 a boolean. Any other
                // ordinal does nothing.
                when (attribute.mType.ordinal) {
                    0 -> {
                        // value[0] is truncated toward zero, so 2.9 becomes 2.
                        val method = viewClass.getMethod(methodName, Int::class.javaPrimitiveType)
                        method.invoke(view, value[0].toInt())
                    }
                    1 -> {
                        val methodFloat = viewClass.getMethod(methodName, Float::class.javaPrimitiveType)
                        methodFloat.invoke(view, value[0])
                    }
                    2 -> {
                        val method = viewClass.getMethod(methodName, Int::class.javaPrimitiveType)
                        // Each color channel is raised to the power 1/2.2 before scaling, so 0.5
                        // becomes about 0.7297, and 0.7297 times 255 gives 186. Alpha in value[3]
                        // is scaled without the power.
                        val r = clampColorComponent((value[0].toDouble().pow(1 / 2.2).toFloat() * 255.0f).toInt())
                        val g = clampColorComponent((value[1].toDouble().pow(1 / 2.2).toFloat() * 255.0f).toInt())
                        val b = clampColorComponent((value[2].toDouble().pow(1 / 2.2).toFloat() * 255.0f).toInt())
                        // Channels are packed as alpha shl 24, red shl 16, green shl 8 and blue,
                        // so values 1, 0, 0, 1 yield 0xFFFF0000.
                        val color = (r shl 16) or (clampColorComponent((value[3] * 255.0f).toInt()) shl 24) or
                            (g shl 8) or b
                        method.invoke(view, color)
                    }
                    3 -> {
                        val method2 = viewClass.getMethod(methodName, Drawable::class.java)
                        val r = clampColorComponent((value[0].toDouble().pow(1 / 2.2).toFloat() * 255.0f).toInt())
                        val g = clampColorComponent((value[1].toDouble().pow(1 / 2.2).toFloat() * 255.0f).toInt())
                        val b = clampColorComponent((value[2].toDouble().pow(1 / 2.2).toFloat() * 255.0f).toInt())
                        val color = (r shl 16) or (clampColorComponent((value[3] * 255.0f).toInt()) shl 24) or
                            (g shl 8) or b
                        val drawable = ColorDrawable()
                        drawable.color = color
                        method2.invoke(view, drawable)
                    }
                    4 -> {
                        // None of the handlers below catches this RuntimeException, so it leaves
                        // the method.
                        throw RuntimeException("unable to interpolate strings " + attribute.mName)
                    }
                    5 -> {
                        val methodBool = viewClass.getMethod(methodName, Boolean::class.javaPrimitiveType)
                        // The boolean is true only above 0.5, so exactly 0.5 gives false.
                        methodBool.invoke(view, value[0] > .5f)
                    }
                    6 -> {
                        val methodFloat2 = viewClass.getMethod(methodName, Float::class.javaPrimitiveType)
                        methodFloat2.invoke(view, value[0])
                    }
                }
            } catch (e: NoSuchMethodException) {
                // A missing or inaccessible setter is logged with the view's name from
                // Debug.getName. An exception thrown by the setter itself is only printed.
                Log.e("CustomSupport", "no method " + methodName + " on View \"" + Debug.getName(view) + "\"")
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                Log.e("CustomSupport", "cannot access method " + methodName + " on View \"" + Debug.getName(view) + "\"")
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }


        @JvmStatic
        fun handleCancelledCall(call: okhttp3.Call) {
            s3.e_2.d("OkHttp3: intercepted single-call cancel")
            val request: okhttp3.Request = call.request()
            val httpUrl: okhttp3.HttpUrl? = request.url
            // Nothing happens when the url string is null.
            val url: String? = httpUrl?.toString()

            if (url != null) {
                val sanitizedUrl = s3.a_2.k(url)
                val requestHeaders: okhttp3.Headers = request.headers
                // The marker id is the value of a request header. Without that header, the
                // sanitized url and a message are handed to s3.e_2.e and no marker is touched.
                val instanaId = requestHeaders["X-INSTANA-ANDROID"]

                if (instanaId == null) {
                    s3.e_2.e(sanitizedUrl + "No marker found for cancelled OkHttp3 request with: 'url' ")
                } else {
                    val markers: ConcurrentHashMap<String, u3.a_2> = v3.a_2.b
                    // The shared map is keyed by the header value. A marker missing from it is
                    // replaced by the result of o3.d.c, which may be null.
                    var marker = markers[instanaId]

                    if (marker == null) {
                        marker = o3.d.c(sanitizedUrl, s3.a_2.b(androidx.databinding.a_2.U(requestHeaders)), 2)
                    }

                    if (marker != null) {
                        // A marker whose d_3.c is 3 is not cancelled, but it is still removed from
                        // the map below.
                        if (marker.d_3.c != 3) {
                            val endStates = arrayOf(u3.a_2.a_3.ENDING, u3.a_2.a_3.ENDED)
                            val endState = u3.a_2.a_3.ENDING

                            // A marker already in ENDING or ENDED is left alone, so a second
                            // cancel changes nothing.
                            if (marker.i in endStates) {
                                s3.e_2.b("Can't cancel HTTPMarker. HTTPMarker was already cancelled")
                            } else {
                                // The state is set to ENDING before the other calls, so a later
                                // cancel of the same marker stops at the check above.
                                marker.i = endState
                                marker.e.a()

                                marker.b(
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    "Cancelled request",
                                    marker.j
                                )
                            }
                        }

                        // The removal uses marker.f as the key, not the header value used for the
                        // lookup.
                        markers.remove(marker.f)
                    }
                }
            }
        }
}
