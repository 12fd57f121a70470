/*
 * Cancel-button listener of the confirm-receipt prompt: it closes the prompt without sending
 * anything, while ReceiveGoodsListener handles the confirm button.
 */
package com.h5.diet.activity.order;

import android.view.View;

        class DismissListener implements View.OnClickListener {
            
            final OrderDetailActivity.PromptDialog dialog;
            
            DismissListener(OrderDetailActivity.PromptDialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                
                dialog.dismiss();
            }
            

        }
