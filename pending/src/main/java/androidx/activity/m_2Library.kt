package androidx.activity

// Library code that R8 merged into m_2 (constraintlayout 2.x's chain solver and custom attributes,
// the monitoring agent's OkHttp cancel hook). Neither library is served (constraintlayout 2.x fails
// aapt; the agent is not on Maven Central), so it waits here; nothing in the app calls it.

import android.util.Log
import android.view.View
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ConcurrentHashMap

object m_2Library {
        @JvmField
        val conditionFalse = kotlinx.coroutines.internal.Symbol("CONDITION_FALSE")

        // Adds the solver equations for every chain of the container in the given orientation.
        @JvmStatic
        fun applyChainConstraints(
            container: p.e_2,
            system: n.c_2,
            widgets: ArrayList<p.d>?,
            orientation: Int
        ) {
            // Orientation 0 reads B0 and E0 and uses anchor offset 0. Any other value reads C0 and
            // D0 with offset 2. Anchors are always read in pairs at offset and offset + 1.
            val chainsSize: Int
            val chainsArray: Array<p.b_2>
            val offset: Int
            if (orientation == 0) {
                chainsSize = container.B0
                chainsArray = container.E0
                offset = 0
            } else {
                chainsSize = container.C0
                chainsArray = container.D0
                offset = 2
            }
            for (chainIndex in 0 until chainsSize) {
                val chainHead = chainsArray[chainIndex]
                val first = chainHead.a
                // q is set to true after this block for every head, so the walk that fills the
                // head's fields runs only once per head. Later calls reuse the stored results.
                if (!chainHead.q) {
                    // Collect the chain's widgets and its visible / match-constraint members.
                    val chainOrientation = chainHead.l
                    val anchorOffset = chainOrientation * 2
                    var widget: p.d = first
                    var previous: p.d = widget
                    var done = false
                    while (!done) {
                        // i counts every widget walked, including those whose j0 is 8. j below
                        // counts only the matched ones.
                        chainHead.i++
                        widget.p0[chainOrientation] = null
                        widget.o0[chainOrientation] = null
                        val anchors = widget.S
                        // Widgets whose j0 is 8 are still walked and linked through p0. They never
                        // become the recorded first or last widget and never join the weighted
                        // list.
                        if (widget.j0 != 8) {
                            widget.h(chainOrientation)
                            anchors[anchorOffset].d()
                            anchors[anchorOffset + 1].d()
                            anchors[anchorOffset].d()
                            anchors[anchorOffset + 1].d()
                            if (chainHead.b == null) {
                                chainHead.b = widget
                            }
                            chainHead.d = widget
                            val behaviour = widget.V[chainOrientation]
                            if (behaviour == 3) {
                                val matchDefault = widget.u[chainOrientation]
                                if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2) {
                                    chainHead.j++
                                    val weight = widget.n0[chainOrientation]
                                    if (weight > 0.0f) {
                                        chainHead.k += weight
                                    }
                                    if (widget.j0 != 8 && behaviour == 3 && (matchDefault == 0 || matchDefault == 3)) {
                                        if (weight < 0.0f) {
                                            chainHead.n = true
                                        } else {
                                            chainHead.o = true
                                        }
                                        if (chainHead.h == null) {
                                            chainHead.h = ArrayList()
                                        }
                                        chainHead.h.add(widget)
                                    }
                                    if (chainHead.f == null) {
                                        chainHead.f = widget
                                    }
                                    val lastMatched = chainHead.g
                                    if (lastMatched != null) {
                                        lastMatched.o0[chainOrientation] = widget
                                    }
                                    chainHead.g = widget
                                }
                            }
                        }
                        if (previous !== widget) {
                            previous.p0[chainOrientation] = widget
                        }
                        val nextTarget = anchors[anchorOffset + 1].f
                        var next: p.d? = null
                        if (nextTarget != null) {
                            val candidate = nextTarget.d
                            val backTarget = candidate.S[anchorOffset].f
                            // A widget counts as next only when its begin anchor points back at
                            // the current one. A one-way link ends the chain.
                            if (backTarget != null && backTarget.d === widget) {
                                next = candidate
                            }
                        }
                        if (next == null) {
                            // When there is no next widget, widget is kept, so after the loop it
                            // holds the chain's last member.
                            next = widget
                            done = true
                        }
                        previous = widget
                        widget = next
                    }
                    val firstVisible = chainHead.b
                    if (firstVisible != null) {
                        firstVisible.S[anchorOffset].d()
                    }
                    val lastVisible = chainHead.d
                    if (lastVisible != null) {
                        lastVisible.S[anchorOffset + 1].d()
                    }
                    chainHead.c = widget
                    // e becomes the last widget only for chain orientation 0 with m set. Otherwise
                    // it is the first widget.
                    if (chainOrientation == 0 && chainHead.m) {
                        chainHead.e = widget
                    } else {
                        chainHead.e = first
                    }
                    // p is true only when the walk saw both a negative weight and a non-negative
                    // one.
                    chainHead.p = chainHead.o && chainHead.n
                }
                chainHead.q = true

                // A null list applies every chain. Otherwise only chains whose first widget is in
                // the list get equations.
                if (widgets == null || widgets.contains(first)) {
                    val last = chainHead.c
                    val firstVisibleWidget: p.d? = chainHead.b
                    val lastVisibleWidget: p.d? = chainHead.d
                    val head = chainHead.e
                    var totalWeights = chainHead.k
                    val isWrapContent = container.V[orientation] == 2
                    val isChainSpread: Boolean
                    val isChainSpreadInside: Boolean
                    val isChainPacked: Boolean
                    if (orientation == 0) {
                        val style = head.l0
                        isChainSpread = style == 0
                        isChainSpreadInside = style == 1
                        isChainPacked = style == 2
                    } else {
                        val style = head.m0
                        isChainSpread = style == 0
                        isChainSpreadInside = style == 1
                        isChainPacked = style == 2
                    }

                    // Connect each widget of the chain to its predecessor.
                    var widget: p.d = first
                    var done = false
                    val containerAnchors = container.S
                    while (!done) {
                        val begin = widget.S[offset]
                        var strength = if (isChainPacked) 1 else 4
                        var margin = begin.d()
                        val behaviours = widget.V
                        val isSpreadMatch = behaviours[orientation] == 3 && widget.u[orientation] == 0
                        val beginTargetAnchor = begin.f
                        if (beginTargetAnchor != null && widget !== first) {
                            // For widgets after the first, the margin adds the target anchor's d()
                            // to the widget's own. Values of 8 and 4 give 12.
                            margin = beginTargetAnchor.d() + margin
                        }
                        if (isChainPacked && widget !== first && widget !== firstVisibleWidget) {
                            strength = 8
                        }
                        val beginTarget = begin.f
                        if (beginTarget != null) {
                            if (widget === firstVisibleWidget) {
                                system.f(begin.i, beginTarget.i, margin, 6)
                            } else {
                                system.f(begin.i, beginTarget.i, margin, 8)
                            }
                            if (isSpreadMatch && !isChainPacked) {
                                strength = 5
                            }
                            // The first visible widget of a packed chain gets 5 when its U flag
                            // for this orientation is set, instead of the strength picked above.
                            val finalStrength =
                                if (widget === firstVisibleWidget && isChainPacked && widget.U[orientation]) 5 else strength
                            system.e(begin.i, begin.f.i, margin, finalStrength)
                        }
                        val widgetAnchors = widget.S
                        if (isWrapContent) {
                            if (widget.j0 != 8 && behaviours[orientation] == 3) {
                                system.f(widgetAnchors[offset + 1].i, widgetAnchors[offset].i, 0, 5)
                            }
                            system.f(widgetAnchors[offset].i, containerAnchors[offset].i, 0, 8)
                        }
                        val nextTarget = widgetAnchors[offset + 1].f
                        var next: p.d? = null
                        if (nextTarget != null) {
                            val candidate = nextTarget.d
                            val backTarget = candidate.S[offset].f
                            if (backTarget != null && backTarget.d === widget) {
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
                        val lastAnchors = last.S
                        val endOffset = offset + 1
                        if (lastAnchors[endOffset].f != null) {
                            val end = lastVisibleWidget.S[endOffset]
                            val isSpreadMatch =
                                lastVisibleWidget.V[orientation] == 3 && lastVisibleWidget.u[orientation] == 0
                            if (isSpreadMatch && !isChainPacked && end.f.d === container) {
                                system.e(end.i, end.f.i, -end.d(), 5)
                            } else if (isChainPacked) {
                                val endTarget = end.f
                                if (endTarget.d === container) {
                                    system.e(end.i, endTarget.i, -end.d(), 4)
                                }
                            }
                            system.g(end.i, last.S[endOffset].f.i, -end.d(), 6)
                        }
                    }

                    if (isWrapContent) {
                        val endOffset = offset + 1
                        val containerEnd = containerAnchors[endOffset].i
                        val lastEnd = last.S[endOffset]
                        system.f(containerEnd, lastEnd.i, lastEnd.d(), 8)
                    }

                    // Distribute the space between weighted match-constraint widgets.
                    val weightedMatchConstraints: ArrayList<p.d>? = chainHead.h
                    if (weightedMatchConstraints != null) {
                        val count = weightedMatchConstraints.size
                        if (count > 1) {
                            if (chainHead.n && !chainHead.p) {
                                // When some weights are negative but none are non-negative, the
                                // matched count j becomes the total and each negative weight
                                // counts as 1. Three such widgets give a total of 3 and equal
                                // shares.
                                totalWeights = chainHead.j.toFloat()
                            }
                            var lastMatch: p.d? = null
                            var lastWeight = 0.0f
                            for (index in 0 until count) {
                                val match = weightedMatchConstraints[index]
                                var currentWeight = match.n0[orientation]
                                val matchAnchors = match.S
                                if (currentWeight < 0.0f) {
                                    // In a mixed chain, a negative-weight widget gets one equation
                                    // of its own and is left out of the pairing.
                                    if (chainHead.p) {
                                        system.e(matchAnchors[offset + 1].i, matchAnchors[offset].i, 0, 4)
                                        continue
                                    }
                                    currentWeight = 1.0f
                                }
                                // A zero-weight widget gets its own equation and does not become
                                // lastMatch, so the pairing skips over it.
                                if (currentWeight == 0.0f) {
                                    system.e(matchAnchors[offset + 1].i, matchAnchors[offset].i, 0, 8)
                                } else {
                                    if (lastMatch != null) {
                                        val lastMatchAnchors = lastMatch.S
                                        val begin = lastMatchAnchors[offset].i
                                        val end = lastMatchAnchors[offset + 1].i
                                        val nextBegin = matchAnchors[offset].i
                                        val nextEnd = matchAnchors[offset + 1].i
                                        val row = system.l()
                                        row.b = 0.0f
                                        // Equal weights, or a zero total, fall through to the
                                        // plain 1, -1, 1, -1 row below.
                                        if (totalWeights != 0.0f && lastWeight != currentWeight) {
                                            if (lastWeight == 0.0f) {
                                                row.d.c(begin, 1.0f)
                                                row.d.c(end, -1.0f)
                                            } else if (currentWeight == 0.0f) {
                                                row.d.c(nextBegin, 1.0f)
                                                row.d.c(nextEnd, -1.0f)
                                            } else {
                                                // totalWeights cancels, so the ratio is lastWeight /
                                                // currentWeight. Weights 1 and 2 give 0.5, which is
                                                // set on nextEnd and nextBegin with opposite signs.
                                                val ratio = lastWeight / totalWeights / (currentWeight / totalWeights)
                                                row.d.c(begin, 1.0f)
                                                row.d.c(end, -1.0f)
                                                row.d.c(nextEnd, ratio)
                                                row.d.c(nextBegin, -ratio)
                                            }
                                        } else {
                                            row.d.c(begin, 1.0f)
                                            row.d.c(end, -1.0f)
                                            row.d.c(nextEnd, 1.0f)
                                            row.d.c(nextBegin, -1.0f)
                                        }
                                        system.c(row)
                                    }
                                    lastWeight = currentWeight
                                    lastMatch = match
                                }
                            }
                        }
                    }

                    // One visible widget, or a packed chain, gets a single equation spanning the
                    // chain. It uses the head's g0 bias for orientation 0 and h0 otherwise.
                    if (firstVisibleWidget != null && (firstVisibleWidget === lastVisibleWidget || isChainPacked)) {
                        val begin = first.S[offset]
                        val endOffset = offset + 1
                        var end = last.S[endOffset]
                        val beginTarget: n.h_2? = begin.f?.i
                        val endTarget: n.h_2? = end.f?.i
                        val beginAnchor = firstVisibleWidget.S[offset]
                        if (lastVisibleWidget != null) {
                            // The begin target comes from the first widget and the begin anchor
                            // from the first visible one. The end anchor likewise switches to the
                            // last visible widget, while its target stays the last widget's.
                            end = lastVisibleWidget.S[endOffset]
                        }
                        if (beginTarget != null && endTarget != null) {
                            val bias = if (orientation == 0) head.g0 else head.h0
                            val beginMargin = beginAnchor.d()
                            val endMargin = end.d()
                            system.b(beginAnchor.i, beginTarget, beginMargin, bias, endTarget, end.i, endMargin, 7)
                        }
                    } else if (isChainSpread && firstVisibleWidget != null) {
                        val matchCount = chainHead.j
                        // This holds when every walked widget was a matched one. In that case 8 is
                        // used instead of 5 below.
                        val applyFixedEquality = matchCount > 0 && chainHead.i == matchCount
                        var previousVisible: p.d = firstVisibleWidget
                        var current: p.d? = previousVisible
                        while (current != null) {
                            var next: p.d? = current.p0[orientation]
                            // Skips widgets whose j0 is 8 to find the next one to connect to.
                            while (next != null && next.j0 == 8) {
                                next = next.p0[orientation]
                            }
                            if (next != null || current === lastVisibleWidget) {
                                val currentAnchors = current.S
                                val beginAnchor = currentAnchors[offset]
                                val beginVar = beginAnchor.i
                                var beginTarget: n.h_2? = beginAnchor.f?.i
                                if (previousVisible !== current) {
                                    // After the first widget, the begin is tied to the previous
                                    // widget whose j0 isn't 8, not to the widget's own anchor
                                    // target.
                                    beginTarget = previousVisible.S[offset + 1].i
                                } else if (current === firstVisibleWidget) {
                                    beginTarget = first.S[offset].f?.i
                                }
                                val beginMargin = beginAnchor.d()
                                val endOffset = offset + 1
                                var endMargin = currentAnchors[endOffset].d()
                                val endTargetAnchor: p.c_2?
                                val endTarget: n.h_2?
                                if (next != null) {
                                    val nextBegin = next.S[offset]
                                    endTargetAnchor = nextBegin
                                    endTarget = nextBegin.i
                                } else {
                                    endTargetAnchor = last.S[endOffset].f
                                    endTarget = endTargetAnchor?.i
                                }
                                val endVar = currentAnchors[endOffset].i
                                if (endTargetAnchor != null) {
                                    endMargin = endTargetAnchor.d() + endMargin
                                }
                                var totalBeginMargin = previousVisible.S[endOffset].d() + beginMargin
                                if (beginVar != null && beginTarget != null && endTarget != null && endVar != null) {
                                    // On the outer sides, the first and last visible widgets use
                                    // only their own margin.
                                    if (current === firstVisibleWidget) {
                                        totalBeginMargin = firstVisibleWidget.S[offset].d()
                                    }
                                    if (current === lastVisibleWidget) {
                                        endMargin = lastVisibleWidget!!.S[endOffset].d()
                                    }
                                    system.b(
                                        beginVar, beginTarget, totalBeginMargin, 0.5f,
                                        endTarget, endVar, endMargin, if (applyFixedEquality) 8 else 5
                                    )
                                }
                            }
                            if (current.j0 != 8) {
                                previousVisible = current
                            }
                            current = next
                        }
                    } else if (isChainSpreadInside && firstVisibleWidget != null) {
                        val matchCount = chainHead.j
                        val applyFixedEquality = matchCount > 0 && chainHead.i == matchCount
                        var current: p.d? = firstVisibleWidget
                        var previousVisible: p.d = firstVisibleWidget
                        while (current != null) {
                            var next: p.d? = current.p0[orientation]
                            while (next != null && next.j0 == 8) {
                                next = next.p0[orientation]
                            }
                            // The first and last visible widgets are skipped in this loop and are
                            // connected after it.
                            if (current !== firstVisibleWidget && current !== lastVisibleWidget && next != null) {
                                if (next === lastVisibleWidget) {
                                    // A next that is the last visible widget goes through the else
                                    // branch, which targets that widget's begin anchor.
                                    next = null
                                }
                                val currentAnchors = current.S
                                val beginAnchor = currentAnchors[offset]
                                val beginVar = beginAnchor.i
                                val endOffset = offset + 1
                                val beginTarget = previousVisible.S[endOffset].i
                                val beginMargin = beginAnchor.d()
                                val endMargin = currentAnchors[endOffset].d()
                                val endTargetAnchor: p.c_2?
                                val endTarget: n.h_2?
                                val endVar: n.h_2?
                                if (next != null) {
                                    val nextBegin = next.S[offset]
                                    endTargetAnchor = nextBegin
                                    endTarget = nextBegin.i
                                    endVar = nextBegin.f?.i
                                } else {
                                    endTargetAnchor = lastVisibleWidget!!.S[offset]
                                    endTarget = endTargetAnchor?.i
                                    endVar = currentAnchors[endOffset].i
                                }
                                val totalEndMargin =
                                    if (endTargetAnchor != null) endTargetAnchor.d() + endMargin else endMargin
                                val totalBeginMargin = previousVisible.S[endOffset].d() + beginMargin
                                val strength = if (applyFixedEquality) 8 else 4
                                if (beginVar != null && beginTarget != null && endTarget != null && endVar != null) {
                                    system.b(
                                        beginVar, beginTarget, totalBeginMargin, 0.5f,
                                        endTarget, endVar, totalEndMargin, strength
                                    )
                                }
                            }
                            if (current.j0 != 8) {
                                previousVisible = current
                            }
                            current = next
                        }
                        val beginAnchor = firstVisibleWidget.S[offset]
                        val beginTarget = first.S[offset].f
                        val endOffset = offset + 1
                        // b and d are set in the same step of the walk, so lastVisibleWidget is
                        // non-null whenever firstVisibleWidget is.
                        val endAnchor = lastVisibleWidget!!.S[endOffset]
                        val endTarget = last.S[endOffset].f
                        if (beginTarget != null) {
                            if (firstVisibleWidget !== lastVisibleWidget) {
                                system.e(beginAnchor.i, beginTarget.i, beginAnchor.d(), 5)
                            } else if (endTarget != null) {
                                system.b(
                                    beginAnchor.i, beginTarget.i, beginAnchor.d(), 0.5f,
                                    endAnchor.i, endTarget.i, endAnchor.d(), 5
                                )
                            }
                        }
                        if (endTarget != null && firstVisibleWidget !== lastVisibleWidget) {
                            system.e(endAnchor.i, endTarget.i, -endAnchor.d(), 5)
                        }
                    }

                    // With two or more visible widgets, spread and spread-inside chains get an
                    // extra 0.5-bias equation between the chain's outer targets.
                    if ((isChainSpread || isChainSpreadInside) && firstVisibleWidget != null &&
                        firstVisibleWidget !== lastVisibleWidget
                    ) {
                        val firstAnchors = firstVisibleWidget.S
                        val begin = firstAnchors[offset]
                        val lastWidget = lastVisibleWidget ?: firstVisibleWidget
                        val endOffset = offset + 1
                        var end = lastWidget.S[endOffset]
                        val beginTarget: n.h_2? = begin.f?.i
                        val lastEndTarget: n.h_2? = end.f?.i
                        var endTarget: n.h_2? = null
                        if (last !== lastWidget) {
                            val lastTarget = last.S[endOffset].f
                            if (lastTarget != null) {
                                endTarget = lastTarget.i
                            }
                        } else {
                            endTarget = lastEndTarget
                        }
                        if (firstVisibleWidget === lastWidget) {
                            end = firstAnchors[endOffset]
                        }
                        if (beginTarget != null && endTarget != null) {
                            val beginMargin = begin.d()
                            val endMargin = lastWidget.S[endOffset].d()
                            system.b(begin.i, beginTarget, beginMargin, 0.5f, endTarget, end.i, endMargin, 5)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun applyCustomAttribute(attribute: androidx.constraintlayout.widget.a_2, view: View, value: FloatArray) {
            val viewClass: Class<*> = view.javaClass
            // attribute.b names the setter: a value of "Alpha" calls setAlpha.
            val methodName = "set" + attribute.b
            try {
                // The case number picks the setter's parameter type. Cases 2 and 3 read four
                // entries from value, and the others read one.
                when (n.g_2.b(attribute.c)) {
                    0 -> {
                        val method = viewClass.getMethod(methodName, Int::class.javaPrimitiveType)
                        method.invoke(view, value[0].toInt())
                    }
                    1 -> {
                        val methodFloat = viewClass.getMethod(methodName, Float::class.javaPrimitiveType)
                        methodFloat.invoke(view, value[0])
                    }
                    2 -> {
                        val method = viewClass.getMethod(methodName, Int::class.javaPrimitiveType)
                        // Colour channels are gamma-encoded with exponent 1/2.2 before scaling:
                        // 0.5 becomes 0.7297, times 255 gives 186. Alpha below is scaled linearly,
                        // so 0.5 gives 127.
                        val r = clampColorComponent((value[0].toDouble().pow(1 / 2.2).toFloat() * 255.0f).toInt())
                        val g = clampColorComponent((value[1].toDouble().pow(1 / 2.2).toFloat() * 255.0f).toInt())
                        val b = clampColorComponent((value[2].toDouble().pow(1 / 2.2).toFloat() * 255.0f).toInt())
                        // Packed as ARGB, with alpha in bits 24 to 31, then red, green and blue.
                        // The inputs 1, 0, 0, 1 give 0xFFFF0000.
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
                        // None of the handlers below catch this, so it reaches the caller.
                        throw RuntimeException("unable to interpolate strings " + attribute.b)
                    }
                    5 -> {
                        val methodBool = viewClass.getMethod(methodName, Boolean::class.javaPrimitiveType)
                        // Exactly 0.5 maps to false.
                        methodBool.invoke(view, value[0] > .5f)
                    }
                    6 -> {
                        val methodFloat2 = viewClass.getMethod(methodName, Float::class.javaPrimitiveType)
                        methodFloat2.invoke(view, value[0])
                    }
                }
            } catch (e: NoSuchMethodException) {
                // Reflection failures are logged and swallowed, and the view keeps its old value.
                // An exception thrown inside the setter is only printed.
                Log.e("CustomSupport", "no method " + methodName + " on View \"" + s.a_2.c(view) + "\"")
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                Log.e("CustomSupport", "cannot access method " + methodName + " on View \"" + s.a_2.c(view) + "\"")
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
            val url: String? = httpUrl?.toString()

            // Without a URL, nothing is looked up or ended.
            if (url != null) {
                val sanitizedUrl = s3.a_2.k(url)
                val requestHeaders: okhttp3.Headers = request.headers
                // The X-INSTANA-ANDROID header carries the key used to find this request's marker
                // in the shared map.
                val instanaId = requestHeaders["X-INSTANA-ANDROID"]

                if (instanaId == null) {
                    s3.e_2.e(sanitizedUrl + "No marker found for cancelled OkHttp3 request with: 'url' ")
                } else {
                    val markers: ConcurrentHashMap<String, u3.a_2> = v3.a_2.b
                    var marker = markers[instanaId]

                    if (marker == null) {
                        // With no entry in the map, o3.d.c is asked for a marker. A null result
                        // skips the rest.
                        marker = o3.d.c(sanitizedUrl, s3.a_2.b(androidx.databinding.a_2.U(requestHeaders)), 2)
                    }

                    if (marker != null) {
                        if (marker.d_3.c != 3) {
                            val endStates = arrayOf(u3.a_2.a_3.ENDING, u3.a_2.a_3.ENDED)
                            val endState = u3.a_2.a_3.ENDING

                            // A marker already ENDING or ENDED is only logged and is not finished
                            // a second time.
                            if (marker.i in endStates) {
                                s3.e_2.b("Can't cancel HTTPMarker. HTTPMarker was already cancelled")
                            } else {
                                // The state moves to ENDING before the follow-up calls, so a
                                // repeated cancel for the same marker takes the branch above.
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

                        // Every marker found is removed, including ones skipped by the check on
                        // d_3.c. The key used is marker.f, not instanaId.
                        markers.remove(marker.f)
                    }
                }
            }
        }
}
