// Stand-in for Glide's registry factories (copied library code only).
package com.bumptech.glide;

public class b_2 {
}
