/*
 * Turns a layout number into a tree of layout items whose params place the page's slots.
 * buildLayout is the only entry point: each call replaces the root, slots and scratchParams
 * fields, picks LinearLayout or RelativeLayout params by index range, adds the top-level items to
 * slots and attaches that list to the root it returns. Index 1 and any index above 70 return a
 * root with an empty list, and values below 1 fall through to the equal horizontal two-slot
 * branch. Wherever lists are nested, the child params zero the opposite dimension to their
 * parent's, so splits alternate between across and down.
 */
package evrimex;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Builds the tree of layout slots for a numbered page layout.
 */
public final class PageLayoutBuilder
{
    /**
     * Replaced by a new item on every call to buildLayout, so it holds the tree returned by the
     * latest call.
     */
    private LayoutItem root = null;
    /**
     * Top-level children of root for the current call, in the order they are added; a new list is
     * created each call and handed to root at the end.
     */
    private ArrayList slots;
    /**
     * Match-parent params for the root itself.
     */
    private ViewGroup.LayoutParams scratchParams;

    /**
     * Builds the whole tree in one pass: create root, choose params by index range, append items
     * to slots, then attach slots to root. Nothing rejects an index: each range test relies on the
     * earlier ones failing, so 0 or a negative value passes every <= test down to the 2 to 4
     * branch. Worked: index 9 reaches the 60/40 horizontal branch and swaps the parts, so the 0.4
     * slot is added first.
     */
    public final LayoutItem buildLayout(int index)
        {
        // A new list per call keeps items from an earlier layout out of this one.
        slots = new ArrayList();
        scratchParams = new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        // Root gets plain match-parent params and false as the second constructor argument; it is
        // then marked selected, and only the free-floating branches 15 to 22 turn that back off.
        root = new LayoutItem(scratchParams, false);
        root.setSelected(true);
        // layout 1 is blank
        if (index != 1)
            {
            // This range also takes 0 and negative values; the later ranges cover 23 to 36, 37 to
            // 55, 56 to 64 and 65 to 70.
            if (index <= 22)
                {
                // two-subsection layouts
                ViewGroup.LayoutParams l = null;
                ViewGroup.LayoutParams r = null;
                // Equal 0.5/0.5 weights: 2 to 4 split the width and 5 and 6 the height; nothing
                // else varies within a group, so 2, 3 and 4 build the same slots, as do 5 and 6.
                if (index <= 6)
                    {
                    l = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 0.5f);
                    r = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 0.5f);
                    // the horizontal variants:
                    if (index <= 4)
                        {
                        // width required
                        l.width = 0;
                        r.width = 0;
                        // root's visible flag is set true in every branch that zeroes widths at
                        // the top level and false where heights are zeroed, and later branches
                        // read it back through isVisible.
                        root.setVisible(true);
                        }
                    // the vertical variants:
                    else
                        {
                        // only the height property
                        l.height = 0;
                        r.height = 0;
                        root.setVisible(false);
                        }
                    }
                else if (index <= 14)
                    {
                    // With the matching dimension zeroed, a LinearLayout shares the space by
                    // weight, so a 1000 px parent gives 600 and 400 px.
                    LinearLayout.LayoutParams tl = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 0.6f);
                    LinearLayout.LayoutParams tr = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 0.4f);
                    // 7 to 10 are horizontal and 11 to 14 vertical; in each group the last two
                    // indices put the 0.4 part first.
                    if (index <= 10)
                        {
                        // horizontal
                        tl.width = 0;
                        tr.width = 0;
                        root.setVisible(true);
                        // smaller part first?
                        if (index == 9 || index == 10)
                            {
                            // Swapping the references, not the weights, makes the smaller slot the
                            // first one added to slots.
                            l = tr;
                            r = tl;
                            }
                        else
                            {
                            l = tl;
                            r = tr;
                            }
                        }
                    else
                        {
                        // vertical
                        tl.height = 0;
                        tr.height = 0;
                        root.setVisible(false);
                        // smaller part first?
                        if (index == 13 || index == 14)
                            {
                            // The same swap as in the horizontal group, here for 13 and 14.
                            l = tr;
                            r = tl;
                            }
                        else
                            {
                            l = tl;
                            r = tr;
                            }
                        }
                    }
                else if (index <= 18)
                    {
                    // free-floating two-subsection layout, quarter-sized corner section
                    root.setSelected(false);
                    // lp fills the parent, while lp2 is half the screen in each direction,
                    // truncated by the int cast; a 1000 x 2000 screen gives 500 x 1000.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
                    RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams((int) (ImageUtils.screenWidth * 0.5f), (int) (ImageUtils.screenHeight * 0.5f));
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    // 15 to 18 pin lp2 to the top-left, top-right, bottom-left and bottom-right
                    // corner in that order.
                    if (index == 15)
                        {
                        lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        }
                    else if (index == 16)
                        {
                        lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        }
                    else if (index == 17)
                        {
                        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        }
                    else if (index == 18)
                        {
                        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        }
                    // The full-size params go first and the corner params second, so the corner
                    // slot is added after the full one.
                    l = lp;
                    r = lp2;
                    }
                else if (index <= 22)
                    {
                    // free-floating two-subsection layout, strip along one edge
                    root.setSelected(false);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    // Within 19 to 22 one of the two branches below always assigns this.
                    RelativeLayout.LayoutParams lp2 = null;
                    if (index == 19 || index == 21)
                        {
                        // 19 and 21 get a wide strip of 0.9 of the width and 0.4 of the height,
                        // centred horizontally; a 1000 x 2000 screen gives 900 x 800.
                        lp2 = new RelativeLayout.LayoutParams((int) (ImageUtils.screenWidth * 0.9d), (int) (ImageUtils.screenHeight * 0.4f));
                        // centred horizontally:
                        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);

                        if (index == 19)
                            lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        if (index == 21)
                            lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        }
                    else if (index == 20 || index == 22)
                        {
                        // 20 and 22 get a tall strip of 0.4 of the width and 0.9 of the height,
                        // centred vertically and held to the left or right edge.
                        lp2 = new RelativeLayout.LayoutParams((int) (ImageUtils.screenWidth * 0.4f), (int) (ImageUtils.screenHeight * 0.9f));
                        // centred vertically:
                        lp2.addRule(RelativeLayout.CENTER_VERTICAL);

                        if (index == 20)
                            lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        if (index == 22)
                            lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        }
                    l = lp;
                    r = lp2;
                    }

                // Both slots get false as the second argument in every two-subsection layout, and
                // l is always the first slot added.
                LayoutItem li2 = new LayoutItem(l, false);
                LayoutItem ri2 = new LayoutItem(r, false);
                // Nest counts depend only on the range: 2 to 6 set none, 7 to 14 set 10 on both,
                // and 15 to 22 set 15 on the full slot and 30 on the floating one, which alone is
                // also marked done.
                if (index >= 7 && index <= 14)
                    {
                    li2.setNestCount(10);
                    ri2.setNestCount(10);
                    }
                else if (index >= 15 && index <= 22)
                    {
                    li2.setNestCount(15);
                    ri2.setNestCount(30);
                    ri2.markDone();
                    }
                slots.add(li2);
                slots.add(ri2);
                }
            else if (index <= 36)
                {
                // 23 splits the width, 24 the height, and 25 and 26 split the width and push the
                // second and third tiles down by the dpToPx results for 10 and 20.
                if (index <= 26)
                    {
                    // three equal tiles
                    LinearLayout.LayoutParams l3 = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                    LinearLayout.LayoutParams r3 = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                    LinearLayout.LayoutParams r3b = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                    // 24 is the only vertical three-tile layout; with equal weights of 1, each
                    // tile gets a third of the height.
                    if (index == 24)
                        {
                        l3.height = r3.height = r3b.height = 0;
                        root.setVisible(false);
                        }
                    else
                        {
                        l3.width = r3.width = r3b.width = 0;
                        root.setVisible(true);
                        if (index == 25)
                            {
                            // Only 25 replaces the match-parent height of all three tiles with 0.9
                            // of the screen height, truncated to int.
                            l3.height = r3.height = r3b.height = (int) (ImageUtils.screenHeight * 0.9f);
                            ((LinearLayout.LayoutParams) r3).topMargin = ImageUtils.dpToPx(10.0f);
                            ((LinearLayout.LayoutParams) r3b).topMargin = ImageUtils.dpToPx(20.0f);
                            }
                        // 26 applies the same staggered margins but keeps the match-parent height.
                        if (index == 26)
                            {
                            ((LinearLayout.LayoutParams) r3).topMargin = ImageUtils.dpToPx(10.0f);
                            ((LinearLayout.LayoutParams) r3b).topMargin = ImageUtils.dpToPx(20.0f);
                            }
                        }
                    // The one-argument LayoutItem constructor appears only here; these three tiles
                    // get no nest count and no children.
                    slots.add(new LayoutItem(l3));
                    slots.add(new LayoutItem(r3));
                    slots.add(new LayoutItem(r3b));
                    }
                // combination layout:
                else if (index <= 36)
                    {
                    // two tiles, one of which is split into two more
                    LinearLayout.LayoutParams l3 = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                    LinearLayout.LayoutParams r3 = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                    LinearLayout.LayoutParams tr = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                    LinearLayout.LayoutParams br = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                    // c holds the two halves of whichever tile gets split; tr and br always zero
                    // the other dimension to l3 and r3, so the inner split runs across the outer
                    // one.
                    ArrayList c = new ArrayList();

                    // 27 and 28 are horizontal with equal tiles, and 31 and 32 horizontal with a
                    // 60/40 outer split, reversed for 32.
                    if (index <= 28)
                        {
                        l3.width = r3.width = 0;
                        tr.height = br.height = 0;
                        root.setVisible(true);
                        }
                    else if (index <= 30)
                        {
                        // 29 and 30 are the vertical counterparts of 27 and 28, so the inner pair
                        // zeroes its width instead.
                        l3.height = r3.height = 0;
                        tr.width = br.width = 0;
                        root.setVisible(false);
                        }
                    else if (index <= 32)
                        {
                        ((LinearLayout.LayoutParams) l3).weight = 0.6f;
                        ((LinearLayout.LayoutParams) r3).weight = 0.4f;
                        // 32 overwrites the weights just set, so its outer split becomes 40/60.
                        if (index == 32)
                            {
                            ((LinearLayout.LayoutParams) l3).weight = 0.4f;
                            ((LinearLayout.LayoutParams) r3).weight = 0.6f;
                            }
                        l3.width = r3.width = 0;
                        tr.height = br.height = 0;
                        root.setVisible(true);
                        }
                    else if (index == 33)
                        {
                        // 33 keeps the outer tiles equal and weights only the inner pair 60/40.
                        tr.weight = 0.6f;
                        br.weight = 0.4f;
                        l3.width = r3.width = 0;
                        tr.height = br.height = 0;
                        root.setVisible(true);
                        }
                    else if (index <= 35)
                        {
                        ((LinearLayout.LayoutParams) l3).weight = 0.6f;
                        ((LinearLayout.LayoutParams) r3).weight = 0.4f;
                        tr.weight = 0.6f;
                        br.weight = 0.4f;
                        // 35 reverses both pairs, giving 40/60 outside and inside.
                        if (index == 35)
                            {
                            ((LinearLayout.LayoutParams) l3).weight = 0.4f;
                            ((LinearLayout.LayoutParams) r3).weight = 0.6f;
                            tr.weight = 0.4f;
                            br.weight = 0.6f;
                            }
                        l3.width = r3.width = 0;
                        tr.height = br.height = 0;
                        root.setVisible(true);
                        }
                    else if (index == 36)
                        {
                        ((LinearLayout.LayoutParams) l3).weight = 0.6f;
                        ((LinearLayout.LayoutParams) r3).weight = 0.4f;
                        // 36 is the vertical form of 34: outer rows 60/40 and inner columns 60/40.
                        l3.height = r3.height = 0;
                        tr.weight = 0.6f;
                        br.weight = 0.4f;
                        tr.width = br.width = 0;
                        root.setVisible(false);
                        }

                    // These must follow the branch above, since the second argument reads the flag
                    // it set: true for 29, 30 and 36, and false for the others.
                    LayoutItem l3i = new LayoutItem(l3, !root.isVisible());
                    LayoutItem r3i = new LayoutItem(r3, !root.isVisible());
                    LayoutItem tri = new LayoutItem(tr, false);
                    LayoutItem bri = new LayoutItem(br, false);
                    c.add(tri);
                    c.add(bri);
                    // which of the two tiles gets split
                    if (index == 27 || index == 30 || index == 32 || index == 35)
                        {
                        // 27, 30, 32 and 35 split the first tile and the rest split the second;
                        // only the tile holding c is marked selected here.
                        l3i.setItems(c);
                        l3i.setSelected(true);
                        }
                    else
                        {
                        r3i.setItems(c);
                        r3i.setSelected(true);
                        }
                    // Both outer tiles get a nest count of 5, whichever one is split.
                    l3i.setNestCount(5);
                    r3i.setNestCount(5);
                    slots.add(l3i);
                    slots.add(r3i);
                    }
                }
            else if (index <= 55)
                {
                // l3 and r3 are the two top-level slots, r3b and r3c the extra top-level slots for
                // 37, 38 and 44, and r3d to r3g the children.
                LinearLayout.LayoutParams l3 = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                LinearLayout.LayoutParams r3 = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                LinearLayout.LayoutParams r3b = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                LinearLayout.LayoutParams r3c = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                LinearLayout.LayoutParams r3d = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                LinearLayout.LayoutParams r3e = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                LinearLayout.LayoutParams r3f = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                LinearLayout.LayoutParams r3g = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                // c1 becomes the children of the first slot and c2 of the second; later branches
                // may set either to null or to a new list.
                ArrayList c1 = new ArrayList();
                ArrayList c2 = new ArrayList();
                // 37 and 38 are four equal tiles, across and down, and 39 is two rows each split
                // into two columns.
                if (index == 37)
                    {
                    l3.width = r3.width = r3b.width = r3c.width = 0;
                    root.setVisible(true);
                    }
                else if (index == 38)
                    {
                    l3.height = r3.height = r3b.height = r3c.height = 0;
                    root.setVisible(false);
                    }
                else if (index == 39)
                    {
                    l3.height = r3.height = 0;
                    r3d.width = r3e.width = r3f.width = r3g.width = 0;
                    root.setVisible(false);
                    }
                else if (index <= 41)
                    {
                    // 40 and 41 are horizontal with three-way children, and 42 and 43 the vertical
                    // form; r3g is left unshaped because the three-item lists use only r3d to r3f.
                    l3.width = r3.width = 0;
                    r3d.height = r3e.height = r3f.height = 0;
                    root.setVisible(true);
                    }
                else if (index <= 43)
                    {
                    l3.height = r3.height = 0;
                    r3d.width = r3e.width = r3f.width = 0;
                    root.setVisible(false);
                    }
                else if (index == 44)
                    {
                    // 44 gives three equal rows from l3, r3 and r3b, with the middle row split in
                    // two by r3f and r3g.
                    l3.height = r3.height = r3b.height = 0;
                    r3f.width = r3g.width = 0;
                    root.setVisible(false);
                    }
                else if (index == 45)
                    {
                    // first part gets 2 out of 3 parts
                    l3.weight = 2;
                    // 45 makes rows in a 2:1 ratio; r3d and r3e split the first row, and r3f and
                    // r3g later split r3e again.
                    r3.weight = 1;
                    l3.height = r3.height = 0;
                    r3d.width = r3e.width = 0;
                    r3f.height = r3g.height = 0;
                    root.setVisible(false);
                    }
                else if (index == 47 || index == 49 || index == 51)
                    {
                    // 47, 49 and 51 are two rows cut 2:1 by r3d and r3e and 1:2 by r3f and r3g; 49
                    // makes the top row twice as tall, 51 the bottom row, and 47 keeps them equal.
                    l3.height = r3.height = 0;
                    r3d.width = r3e.width = r3f.width = r3g.width = 0;
                    root.setVisible(false);
                    r3d.weight = 2;
                    r3e.weight = 1;
                    r3f.weight = 1;
                    r3g.weight = 2;
                    if (index == 49)
                        {
                        l3.weight = 2;
                        r3.weight = 1;
                        }
                    else if (index == 51)
                        {
                        l3.weight = 1;
                        r3.weight = 2;
                        }
                    }
                else
                    {
                    // differing splits on both sides
                    l3.width = r3.width = 0;
                    // Reached by 46, 48 and 50 to 55: two columns whose children split by height,
                    // 1:2 under the first column and 2:1 under the second by default; 46 keeps the
                    // columns equal.
                    r3d.height = r3e.height = r3f.height = r3g.height = 0;
                    root.setVisible(true);
                    r3d.weight = 1;
                    r3e.weight = 2;
                    r3f.weight = 2;
                    r3g.weight = 1;
                    // 48, 53 and 54 make the first column twice as wide; 53 flips the second
                    // column's split to 1:2, and 54 flips the first column's split to 2:1.
                    if (index == 48 || index == 53 || index == 54)
                        {
                        l3.weight = 2;
                        r3.weight = 1;
                        if (index == 53)
                            {
                            r3f.weight = 1;
                            r3g.weight = 2;
                            }
                        else if (index == 54)
                            {
                            r3d.weight = 2;
                            r3e.weight = 1;
                            }
                        }
                    else if (index == 50 || index == 52 || index == 55)
                        {
                        // 50, 52 and 55 mirror this with the second column twice as wide; 52 and
                        // 55 flip the same pairs as 53 and 54.
                        l3.weight = 1;
                        r3.weight = 2;
                        if (index == 52)
                            {
                            r3f.weight = 1;
                            r3g.weight = 2;
                            }
                        else if (index == 55)
                            {
                            r3d.weight = 2;
                            r3e.weight = 1;
                            }
                        }
                    }

                // 37 and 38 skip this, so both lists stay empty and their slots get no children.
                if (index > 38)
                    {
                    c1.add(new LayoutItem(r3d, false));
                    c1.add(new LayoutItem(r3e, false));
                    c2.add(new LayoutItem(r3f, false));
                    c2.add(new LayoutItem(r3g, false));
                    }
                // Built after the branches so that the second argument reflects the flag each
                // branch set.
                LayoutItem li = new LayoutItem(l3, !root.isVisible());
                LayoutItem ri = new LayoutItem(r3, !root.isVisible());
                li.setSelected(true);
                ri.setSelected(true);
                LayoutItem ri2 = null;
                LayoutItem li2 = null;
                // 37 and 38 add r3b and r3c as third and fourth slots and 44 adds only r3b, giving
                // four, four and three top-level slots.
                if (index == 37 || index == 38 || index == 44)
                    {
                    // extra top-level slots instead of child items
                    ri2 = new LayoutItem(r3b, !root.isVisible());
                    if(index != 44)
                    {
                    li2 = new LayoutItem(r3c, !root.isVisible());
                    }
                    }
                // 40 and 43 append a third item built from r3f to c1 and drop c2; 44 drops c1, so
                // its first slot has no children; 41 and 42 drop c1 and give c2 new items from
                // r3d, r3e and r3f.
                if (index >= 40 && index <= 44)
                    {
                    if (index == 40 || index == 43)
                        {
                        c1.add(new LayoutItem(r3f, false));
                        c2 = null;
                        }
                    else if (index == 44)
                        {
                        c1 = null;
                        }
                    // 41 or 42
                    else
                        {
                        c1 = null;
                        c2 = new ArrayList();
                        c2.add(new LayoutItem(r3d, false));
                        c2.add(new LayoutItem(r3e, false));
                        c2.add(new LayoutItem(r3f, false));
                        }
                    }
                else if (index == 45)
                    {
                    // c1b wraps r3f and r3g in new items and hangs under c1's second entry, the
                    // item built from r3e.
                    ArrayList c1b = new ArrayList();
                    c1b.add(new LayoutItem(r3f, false));
                    c1b.add(new LayoutItem(r3g, false));
                    // attach to the second child, not the first
                    ((LayoutItem) c1.get(1)).setSelected(true);
                    ((LayoutItem) c1.get(1)).setItems(c1b);
                    // In 45 only the first row carries children, so the second row has none.
                    c2 = null;
                    }

                // Either list may be null here: c1 for 41, 42 and 44, and c2 for 40, 43 and 45.
                li.setItems(c1);
                ri.setItems(c2);
                slots.add(li);
                slots.add(ri);
                // li2 is added only after ri2, which keeps r3b before r3c in slot order.
                if (ri2 != null)
                    {
                    slots.add(ri2);
                    if (li2 != null)
                        {
                        slots.add(li2);
                        }
                    }
                }
            else if (index <= 64)
                {
                // l3 and r3 are the outer slots, and r3b to r3g are three pairs of children kept
                // in l1, r1 and r1b.
                LinearLayout.LayoutParams l3 = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                LinearLayout.LayoutParams r3 = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                LinearLayout.LayoutParams r3b = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                LinearLayout.LayoutParams r3c = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                LinearLayout.LayoutParams r3d = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                LinearLayout.LayoutParams r3e = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                LinearLayout.LayoutParams r3f = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                LinearLayout.LayoutParams r3g = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                ArrayList l1 = new ArrayList();
                ArrayList r1 = new ArrayList();
                ArrayList r1b = new ArrayList();
                // 56 makes two rows at 2:1 whose top row splits into two columns, each split again
                // into two rows.
                if (index == 56)
                    {
                    l3.height = r3.height = 0;
                    r3b.width = r3c.width = 0;
                    r3d.height = r3e.height = r3f.height = r3g.height = 0;
                    root.setVisible(false);
                    l3.weight = 2;
                    r3.weight = 1;
                    }
                else if (index == 57 || index == 59)
                    {
                    l3.width = r3.width = 0;
                    r3b.height = r3c.height = r3d.height = r3e.height = 0;
                    r3f.width = r3g.width = 0;
                    root.setVisible(true);
                    // 57 makes columns 2:1, the first column's rows 1:2 and its top row split
                    // again; 59 makes columns 1:2, the second column's rows 2:1 and its lower row
                    // split again.
                    if (index == 57)
                        {
                        l3.weight = 2;
                        r3.weight = 1;
                        r3b.weight = 1;
                        r3c.weight = 2;
                        }
                    else
                        {
                        l3.weight = 1;
                        r3.weight = 2;
                        r3d.weight = 2;
                        r3e.weight = 1;
                        }
                    }
                else if (index == 58 || index == 60)
                    {
                    l3.height = r3.height = 0;
                    r3b.width = r3c.width = r3d.width = r3e.width = 0;
                    r3f.height = r3g.height = 0;
                    root.setVisible(false);
                    // 58 makes rows 2:1 and the top row's columns 2:1, with the right column split
                    // again; 60 makes rows 1:2 and the bottom row's columns 1:2, with the left one
                    // split again.
                    if (index == 58)
                        {
                        l3.weight = 2;
                        r3.weight = 1;
                        r3b.weight = 2;
                        r3c.weight = 1;
                        }
                    else
                        {
                        l3.weight = 1;
                        r3.weight = 2;
                        r3d.weight = 1;
                        r3e.weight = 2;
                        }
                    }
                else if (index == 61 || index == 62)
                    {
                    // 61 and 62 are equal columns whose children all split by height, and 63 and
                    // 64 are the row form; the three-item side is chosen below.
                    l3.width = r3.width = 0;
                    r3b.height = r3c.height = r3d.height = r3e.height = r3f.height = r3g.height = 0;
                    root.setVisible(true);
                    }
                else if (index == 63 || index == 64)
                    {
                    l3.height = r3.height = 0;
                    r3b.width = r3c.width = r3d.width = r3e.width = r3f.width = r3g.width = 0;
                    root.setVisible(false);
                    }

                // Outer items take the negated flag and children the flag itself, so the
                // constructor argument alternates by level along with the zeroed dimension.
                LayoutItem li = new LayoutItem(l3, !root.isVisible());
                LayoutItem ri = new LayoutItem(r3, !root.isVisible());
                l1.add(new LayoutItem(r3b, root.isVisible()));
                l1.add(new LayoutItem(r3c, root.isVisible()));
                r1.add(new LayoutItem(r3d, root.isVisible()));
                r1.add(new LayoutItem(r3e, root.isVisible()));
                r1b.add(new LayoutItem(r3f, root.isVisible()));
                r1b.add(new LayoutItem(r3g, root.isVisible()));

                // In 56 only the first slot gets children and is marked selected; the second slot
                // is left with neither.
                if (index == 56)
                    {
                    // both children of the first slot are split again
                    ((LayoutItem) l1.get(0)).setItems(r1);
                    ((LayoutItem) l1.get(1)).setItems(r1b);
                    ((LayoutItem) l1.get(0)).setSelected(true);
                    ((LayoutItem) l1.get(1)).setSelected(true);
                    li.setItems(l1);
                    li.setSelected(true);
                    }
                else
                    {
                    li.setSelected(true);
                    ri.setSelected(true);
                    // one child gets split again:
                    if (index == 57)
                        {
                        ((LayoutItem) l1.get(0)).setItems(r1b);
                        ((LayoutItem) l1.get(0)).setSelected(true);
                        }
                    else if (index == 58)
                        {
                        ((LayoutItem) l1.get(1)).setItems(r1b);
                        ((LayoutItem) l1.get(1)).setSelected(true);
                        }
                    else if (index == 59)
                        {
                        ((LayoutItem) r1.get(1)).setItems(r1b);
                        ((LayoutItem) r1.get(1)).setSelected(true);
                        }
                    else if (index == 60)
                        {
                        ((LayoutItem) r1.get(0)).setItems(r1b);
                        ((LayoutItem) r1.get(0)).setSelected(true);
                        }
                    else if (index == 61 || index == 63)
                        {
                        // 61 and 63 give the second slot three items by appending r3f, and 62 and
                        // 64 give the first slot three instead; the appended item passes false
                        // rather than the flag.
                        r1.add(new LayoutItem(r3f, false));
                        }
                    else if (index == 62 || index == 64)
                        {
                        l1.add(new LayoutItem(r3f, false));
                        }
                    li.setItems(l1);
                    ri.setItems(r1);
                    }
                slots.add(li);
                slots.add(ri);
                }
            else if (index <= 70)
                {
                // c0 holds r3b and r3c, c1 holds r3d and r3e, and c2 is the three-item list from
                // r3f to r3h.
                LinearLayout.LayoutParams l3 = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                LinearLayout.LayoutParams r3 = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                LinearLayout.LayoutParams r3b = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                LinearLayout.LayoutParams r3c = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                LinearLayout.LayoutParams r3d = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                LinearLayout.LayoutParams r3e = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                LinearLayout.LayoutParams r3f = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                LinearLayout.LayoutParams r3g = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                LinearLayout.LayoutParams r3h = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
                ArrayList c0 = new ArrayList();
                ArrayList c1 = new ArrayList();
                ArrayList c2 = new ArrayList();
                // 65 to 68 are horizontal: 65 and 66 make the first column wider and 67 and 68 the
                // second, and each sets its own row weights for c0.
                if(index <= 66)
                {
                    l3.width = r3.width = 0;
                    r3b.height = r3c.height = 0;
                    r3d.width = r3e.width = 0;
                    r3f.height = r3g.height = r3h.height = 0;
                    root.setVisible(true);
                    if(index == 65)
                    {
                        l3.weight = 2;
                        r3.weight = 1;
                        r3b.weight = 1;
                        r3c.weight = 2;
                    }
                    else
                    {
                        l3.weight = 2;
                        r3.weight = 1;
                        r3b.weight = 2;
                        r3c.weight = 1;
                    }
                }
                else if (index <= 68)
                {
                    l3.width = r3.width = 0;
                    r3b.height = r3c.height = 0;
                    r3d.width = r3e.width = 0;
                    r3f.height = r3g.height = r3h.height = 0;
                    root.setVisible(true);
                    if(index == 67)
                    {
                        l3.weight = 1;
                        r3.weight = 2;
                        r3b.weight = 2;
                        r3c.weight = 1;
                    }
                    else
                    {
                        l3.weight = 1;
                        r3.weight = 2;
                        r3b.weight = 1;
                        r3c.weight = 2;
                    }
                }
                else if(index == 69)
                {
                    // 69 zeroes every child height and 70 every child width; both use only c0 and
                    // c1, each given a third item below.
                    l3.width = r3.width = 0;
                    r3b.height = r3c.height = 0;
                    r3d.height = r3e.height = 0;
                    r3f.height = r3g.height = 0;
                    root.setVisible(true);
                }
                else if(index == 70)
                {
                    l3.height = r3.height = 0;
                    r3b.width = r3c.width = 0;
                    r3d.width = r3e.width = 0;
                    r3f.width = r3g.width = 0;
                    root.setVisible(false);
                }
                LayoutItem li = new LayoutItem(l3, !root.isVisible());
                LayoutItem ri = new LayoutItem(r3, !root.isVisible());
                c0.add(new LayoutItem(r3b, root.isVisible()));
                c0.add(new LayoutItem(r3c, root.isVisible()));
                c1.add(new LayoutItem(r3d, root.isVisible()));
                c1.add(new LayoutItem(r3e, root.isVisible()));
                c2.add(new LayoutItem(r3f, root.isVisible()));
                c2.add(new LayoutItem(r3g, root.isVisible()));
                c2.add(new LayoutItem(r3h, root.isVisible()));

                // Unlike 56, every layout in this range marks both outer slots selected.
                li.setSelected(true);
                ri.setSelected(true);

                // 65 and 68 nest c1 under c0's first item and 66 and 67 under its second; 67 and
                // 68 also swap sides, so c2 goes to the first slot and c0 to the second.
                if(index == 65)
                {
                    ((LayoutItem) c0.get(0)).setItems(c1);
                    ((LayoutItem) c0.get(0)).setSelected(true);
                    li.setItems(c0);
                    ri.setItems(c2);
                }
                else if(index == 66)
                {
                    ((LayoutItem) c0.get(1)).setItems(c1);
                    ((LayoutItem) c0.get(1)).setSelected(true);
                    li.setItems(c0);
                    ri.setItems(c2);
                }
                else if(index == 67)
                {
                    ((LayoutItem) c0.get(1)).setItems(c1);
                    ((LayoutItem) c0.get(1)).setSelected(true);
                    li.setItems(c2);
                    ri.setItems(c0);
                }
                else if(index == 68)
                {
                    ((LayoutItem) c0.get(0)).setItems(c1);
                    ((LayoutItem) c0.get(0)).setSelected(true);
                    li.setItems(c2);
                    ri.setItems(c0);
                }
                else if(index <= 70)
                {
                    // Both appended items pass false; the first slot ends with r3b, r3c and r3g,
                    // and the second with r3d, r3e and r3f.
                    c1.add(new LayoutItem(r3f, false));
                    c0.add(new LayoutItem(r3g, false));
                    li.setItems(c0);
                    ri.setItems(c1);
                }
                slots.add(li);
                slots.add(ri);
                }
            }

        // Attached after every slot has been added; for index 1 and any index above 70, the list
        // is empty.
        root.setItems(slots);
        return root;
        }
    }
